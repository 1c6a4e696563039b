/*
 * Forwards a click on its view to the back method of the FeedbackActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {

    final FeedbackActivity_ activity;

    FeedbackBackClickListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.back();
    }
}
