package com.evrotia.app.activities;

/**
 * Defers activity.updateHeaderView() until the runnable is run.
 */
class TopicDetailHeaderRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailHeaderRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateHeaderView();
    }
}
