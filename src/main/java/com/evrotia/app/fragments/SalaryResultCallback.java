/*
 * Handles a successful experience query, which queryAge submits with this callback. It applies the
 * result to the age card with animation, updating ageScore.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.views.EvaluationBar;

import org.json.JSONObject;

class SalaryResultCallback extends NetworkResultCallback {
    final EvaluationFragment fragment;

    SalaryResultCallback(EvaluationFragment fragment, EvaluationBar card, boolean animate, int reason) {
        super(fragment, card, animate, reason);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.applyAgeResult(true, result);
    }

}
