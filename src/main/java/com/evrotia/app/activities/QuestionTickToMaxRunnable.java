package com.evrotia.app.activities;

/**
 * Runnable for posting that calls tickToMax.
 */
class QuestionTickToMaxRunnable implements Runnable {
    final QuestionActivity_ activity;

    QuestionTickToMaxRunnable(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickToMax();
    }
}
