package com.evrotia.app.activities;

/**
 * Runnable for posting that calls hideImageDelayed on the activity.
 */
class PayrollDelayRunnable implements Runnable {
    final PayrollActivity_ activity;

    PayrollDelayRunnable(PayrollActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideImageDelayed();
    }
}
