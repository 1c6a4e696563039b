/*
 * Click handler that forwards any click to editCurrentBasicInfo on the MyResumeActivity_ passed in
 * at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class CurrentBasicInfoClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    CurrentBasicInfoClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editCurrentBasicInfo();
    }
}
