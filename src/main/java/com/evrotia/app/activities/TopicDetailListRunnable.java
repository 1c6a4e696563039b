package com.evrotia.app.activities;

import com.evrotia.app.db.Comment;

/**
 * Defers the superclass refreshViews of the activity, with the comment it was given, until the
 * runnable is run.
 */
class TopicDetailListRunnable implements Runnable {
    final TopicDetailActivity_ activity;
    final Comment comment;

    TopicDetailListRunnable(TopicDetailActivity_ activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void run() {
        TopicDetailActivity_.callSuperUpdateReplyViews(activity, comment);
    }
}
