/*
 * Opens the age dialog when the age card's button is clicked. The click is ignored while the card
 * reports state 1.
 */
package com.evrotia.app.fragments;

import android.view.View;

class AgeClickListener implements View.OnClickListener {

    final EvaluationFragment fragment;

    AgeClickListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int state = fragment.ageCard.getState();
        if (state == 1)
            return;
        fragment.showAgeDialog();
    }

}
