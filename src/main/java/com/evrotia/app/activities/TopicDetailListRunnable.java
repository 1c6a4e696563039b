package com.evrotia.app.activities;

/**
 * Defers activity.updateListView() until the runnable is run.
 */
class TopicDetailListRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailListRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateListView();
    }
}
