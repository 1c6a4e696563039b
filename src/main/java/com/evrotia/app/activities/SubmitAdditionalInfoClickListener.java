/*
 * Click handler that starts a normal submission via submitAdditionalInfo, which disables the
 * buttons and waits for a location first.
 */
package com.evrotia.app.activities;

import android.view.View;

class SubmitAdditionalInfoClickListener implements View.OnClickListener {
    final SubmitAdditionalInfoActivity_ activity;

    SubmitAdditionalInfoClickListener(SubmitAdditionalInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAdditionalInfo();
    }
}
