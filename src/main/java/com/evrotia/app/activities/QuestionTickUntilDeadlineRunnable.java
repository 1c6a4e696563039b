package com.evrotia.app.activities;

/**
 * Runnable for posting that calls the superclass tickUntilDeadline.
 */
class QuestionTickUntilDeadlineRunnable implements Runnable {
    final QuestionActivity_ activity;

    QuestionTickUntilDeadlineRunnable(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuestionActivity_.invokeSuperTickUntilDeadline(activity);
    }
}
