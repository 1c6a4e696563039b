/*
 * Click handler that forwards any click to previewResume on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class PreviewResumeClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    PreviewResumeClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previewResume();
    }
}
