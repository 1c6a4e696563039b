/*
 * Click handler that forwards any click to editBasicInfo on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class EditBasicInfoClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    EditBasicInfoClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editBasicInfo();
    }
}
