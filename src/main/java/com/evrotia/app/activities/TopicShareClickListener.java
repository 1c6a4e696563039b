/*
 * Sends any click on the share control to the activity's showShareDialog.
 */
package com.evrotia.app.activities;

import android.view.View;

class TopicShareClickListener implements View.OnClickListener {
    final TopicShareActivity activity;

    TopicShareClickListener(TopicShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
