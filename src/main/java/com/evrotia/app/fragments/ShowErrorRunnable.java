/*
 * Captures a success flag and a JSON result, and when run passes them to applyCompanyResult on the
 * captured EvaluationResultFragment_.
 */
package com.evrotia.app.fragments;

import org.json.JSONObject;

class ShowErrorRunnable implements Runnable {
    final EvaluationResultFragment_ fragment;
    final boolean success;
    final JSONObject result;

    ShowErrorRunnable(EvaluationResultFragment_ fragment, boolean success, JSONObject result) {
        this.fragment = fragment;
        this.success = success;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.applyCompanyResult(success, result);
    }
}
