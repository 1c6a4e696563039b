package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards the click to onSubmitClick.
 */
class PayrollSubmitClickListener implements View.OnClickListener {
    final PayrollActivity_ activity;

    PayrollSubmitClickListener(PayrollActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick();
    }
}
