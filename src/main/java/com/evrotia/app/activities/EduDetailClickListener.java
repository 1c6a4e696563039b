/*
 * Click handler that forwards any click to editEduDetail on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class EduDetailClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    EduDetailClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editEduDetail();
    }
}
