/*
 * Holds an index and a JSON result, and when run calls onCitySelected with them on the captured
 * EvaluationResultFragment_.
 */
package com.evrotia.app.fragments;

import org.json.JSONObject;

class ScoreResultRunnable implements Runnable {
    final EvaluationResultFragment_ fragment;
    final int index;
    final JSONObject result;

    ScoreResultRunnable(EvaluationResultFragment_ fragment, int index, JSONObject result) {
        this.fragment = fragment;
        this.index = index;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.onCitySelected(index, result);
    }
}
