package com.evrotia.app.activities;

/**
 * Defers the superclass scrollToLatestReply of the activity until the runnable is run.
 */
class TopicDetailRefreshRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailRefreshRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TopicDetailActivity_.callSuperRefreshReplies(activity);
    }
}
