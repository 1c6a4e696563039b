/*
 * Forwards a click to showLostCountDialog on the FeedbackActivity_ passed in at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final FeedbackActivity_ activity;

    SubmitClickListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLostCountDialog();
    }
}
