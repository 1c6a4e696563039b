package com.evrotia.app.activities;

/**
 * When run, calls the superclass showHint of the activity.
 */
class AnswerRefreshTask implements Runnable {
    final AnswerActivity_ activity;

    AnswerRefreshTask(AnswerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnswerActivity_.callSuperShowHint(activity);
    }
}
