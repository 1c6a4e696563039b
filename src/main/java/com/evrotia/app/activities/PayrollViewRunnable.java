package com.evrotia.app.activities;

import android.view.View;

/**
 * Runnable for posting that scrolls the activity to the given view.
 */
class PayrollViewRunnable implements Runnable {
    final PayrollActivity_ activity;
    final View view;

    PayrollViewRunnable(PayrollActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.scrollTo(view);
    }
}
