package com.evrotia.app.activities;

/**
 * Defers activity.refresh() until the runnable is run.
 */
class TopicDetailRefreshRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailRefreshRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
