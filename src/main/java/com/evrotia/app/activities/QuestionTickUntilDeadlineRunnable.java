package com.evrotia.app.activities;

/**
 * Runnable for posting that calls tickUntilDeadline.
 */
class QuestionTickUntilDeadlineRunnable implements Runnable {
    final QuestionActivity_ activity;

    QuestionTickUntilDeadlineRunnable(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tickUntilDeadline();
    }
}
