package com.evrotia.app.activities;

/**
 * Defers the superclass refreshViews of the activity until the runnable is run.
 */
class TopicDetailListRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailListRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TopicDetailActivity_.callSuperUpdateReplyViews(activity);
    }
}
