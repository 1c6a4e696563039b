package com.evrotia.app.activities;

/**
 * Runnable for posting that calls the superclass showResultAnimation.
 */
class QuestionResultAnimationRunnable implements Runnable {
    final QuestionActivity_ activity;

    QuestionResultAnimationRunnable(QuestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QuestionActivity_.invokeSuperShowResultAnimation(activity);
    }
}
