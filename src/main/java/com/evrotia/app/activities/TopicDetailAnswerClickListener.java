/*
 * Sends any click on its view to the activity's openAnswer, whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class TopicDetailAnswerClickListener implements View.OnClickListener {
    final TopicDetailActivity_ activity;

    TopicDetailAnswerClickListener(TopicDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAnswer();
    }
}
