/*
 * Defers a call to hideLoading on the given EvaluationResultFragment_ until the runnable is run.
 */
package com.evrotia.app.fragments;

class HideLoadingRunnable implements Runnable {
    final EvaluationResultFragment_ fragment;

    HideLoadingRunnable(EvaluationResultFragment_ evaluationResultFragment) {
        fragment = evaluationResultFragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
