/*
 * Click handler that forwards any click to import51job on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class Import51JobClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    Import51JobClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.import51job();
    }
}
