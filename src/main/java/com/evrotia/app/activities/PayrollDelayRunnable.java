package com.evrotia.app.activities;

/**
 * Runnable for posting that runs the superclass onKeyboardHidden of the activity.
 */
class PayrollDelayRunnable implements Runnable {
    final PayrollActivity_ activity;

    PayrollDelayRunnable(PayrollActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PayrollActivity_.callSuperKeyboardHidden(activity);
    }
}
