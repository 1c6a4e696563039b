package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards the click to showImageDialog.
 */
class PayrollPickClickListener implements View.OnClickListener {
    final PayrollActivity_ activity;

    PayrollPickClickListener(PayrollActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showImageDialog();
    }
}
