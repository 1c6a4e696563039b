package com.evrotia.app.activities;

/**
 * Defers the superclass refreshHeader of the activity until the runnable is run.
 */
class TopicDetailHeaderRunnable implements Runnable {
    final TopicDetailActivity_ activity;

    TopicDetailHeaderRunnable(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TopicDetailActivity_.callSuperUpdateTopicViews(activity);
    }
}
