/*
 * Opens the title dialog when the title card's button is clicked. The click is ignored while the
 * card reports state 1.
 */
package com.evrotia.app.fragments;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final EvaluationFragment fragment;

    TitleClickListener(EvaluationFragment evaluationFragment) {
        this.fragment = evaluationFragment;
    }

    @Override
    public void onClick(View arg0) {
        int state = fragment.titleCard.getState();
        if (state == 1)
            return;
        fragment.showTitleDialog();
    }

}
