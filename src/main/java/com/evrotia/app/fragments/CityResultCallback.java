/*
 * Handles a successful city query. It writes the city name and average salary into the header,
 * then applies the same JSON to the city card with animation, which also updates cityScore.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.views.EvaluationBar;

import org.json.JSONObject;

class CityResultCallback extends NetworkResultCallback {
    final EvaluationFragment fragment;

    CityResultCallback(EvaluationFragment fragment, EvaluationBar card, boolean animate, int reason) {
        super(fragment, card, animate, reason);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        fragment.showCity(result);
        fragment.applyCityResult(true, result);
    }

}
