/*
 * Forwards a click to send on the FeedbackActivity_ passed in at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final FeedbackActivity_ activity;

    SendClickListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.send();
    }
}
