/*
 * Opens TopicsByCompanyActivity when tapped. It passes the Comment as the "topic" extra and starts
 * the screen from the context of the JobDetailCommentView that owns this listener.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.TopicsByCompanyActivity;
import com.evrotia.app.db.Comment;

class CompanyTopicsClickListener implements View.OnClickListener {

    final JobDetailCommentView commentView;
    final Comment topic;

    CompanyTopicsClickListener(JobDetailCommentView commentView, Comment topic) {
        this.commentView = commentView;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        commentView.getContext().startActivity(
                new Intent(commentView.getContext(), TopicsByCompanyActivity.class)
                        .putExtra("topic", topic));
    }

}
