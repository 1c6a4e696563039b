/*
 * Sends any click on its view to the activity's submitReply, whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class TopicDetailReplyClickListener implements View.OnClickListener {
    final TopicDetailActivity_ activity;

    TopicDetailReplyClickListener(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitReply();
    }
}
