package com.evrotia.app.activities;

import android.view.View;

/**
 * Click handler that only forwards to the activity's onInputComplete method.
 */
class SubmitActivityClickListener implements View.OnClickListener {
    final SubmitActivity_ activity;

    SubmitActivityClickListener(SubmitActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onInputComplete();
    }
}
