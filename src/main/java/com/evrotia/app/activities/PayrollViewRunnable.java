package com.evrotia.app.activities;

import android.view.View;

/**
 * Runnable for posting that runs the superclass onKeyboardShown of the activity with the view.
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
        PayrollActivity_.callSuperKeyboardShown(activity, view);
    }
}
