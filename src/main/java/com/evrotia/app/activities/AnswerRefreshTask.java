package com.evrotia.app.activities;

/**
 * When run, asks the answer view to load its next page.
 */
class AnswerRefreshTask implements Runnable {
    final AnswerActivity_ activity;

    AnswerRefreshTask(AnswerActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.answerView.loadMore();
    }
}
