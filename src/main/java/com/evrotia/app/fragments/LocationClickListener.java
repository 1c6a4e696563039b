/*
 * Opens the location confirmation dialog when the city card's button is clicked. The click is
 * ignored while the card reports state 1.
 */
package com.evrotia.app.fragments;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final EvaluationFragment fragment;

    LocationClickListener(EvaluationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int state = fragment.cityCard.getState();
        if (state == 1)
            return;
        fragment.showLocationDialog();
    }

}
