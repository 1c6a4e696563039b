package com.evrotia.app.activities;

/**
 * Runnable for posting that calls the superclass tickToMax.
 */
class QuestionTickToMaxRunnable implements Runnable {
    final QuestionActivity_ activity;

    QuestionTickToMaxRunnable(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuestionActivity_.invokeSuperTickToMax(activity);
    }
}
