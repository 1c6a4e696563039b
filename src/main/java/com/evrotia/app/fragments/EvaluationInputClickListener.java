/*
 * Forwards any click on its view to the input fragment's submit method, whichever view was
 * clicked.
 */
package com.evrotia.app.fragments;

import android.view.View;

class EvaluationInputClickListener implements View.OnClickListener {

    final EvaluationInputFragment_ fragment;

    EvaluationInputClickListener(EvaluationInputFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.submit();
    }

}
