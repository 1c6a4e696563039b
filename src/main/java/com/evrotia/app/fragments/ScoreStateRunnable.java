/*
 * Holds a bar and a state, and when run applies setCardState(view, state) on the captured
 * EvaluationResultFragment_, at run time rather than at creation.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.views.EvaluationBar;

class ScoreStateRunnable implements Runnable {
    final EvaluationResultFragment_ fragment;
    final EvaluationBar view;
    final int state;

    ScoreStateRunnable(EvaluationResultFragment_ fragment, EvaluationBar view, int state) {
        this.fragment = fragment;
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        fragment.setCardState(view, state);
    }
}
