/*
 * On a successful company query, applies the JSON result to the company card with animation. This
 * sets companyScore and may show the finish dialog.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.views.EvaluationBar;

import org.json.JSONObject;

class CompanyResultCallback extends NetworkResultCallback {
    final EvaluationFragment fragment;

    CompanyResultCallback(EvaluationFragment fragment, EvaluationBar card, boolean animate, int reason) {
        super(fragment, card, animate, reason);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.applyCompanyResult(true, result);
    }

}
