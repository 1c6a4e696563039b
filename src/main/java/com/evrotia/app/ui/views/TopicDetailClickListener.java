/*
 * Opens TopicDetailActivity_ for one Comment when tapped. It passes the Comment through setTopic
 * and starts from the context of the JobDetailCommentView that owns the listener.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.TopicDetailActivity_;
import com.evrotia.app.db.Comment;

class TopicDetailClickListener implements View.OnClickListener {

    final JobDetailCommentView commentView;
    final Comment topic;

    TopicDetailClickListener(JobDetailCommentView commentView, Comment topic) {
        this.commentView = commentView;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity_.createIntent(commentView.getContext())
                .setTopic(topic)
                .start();

    }

}
