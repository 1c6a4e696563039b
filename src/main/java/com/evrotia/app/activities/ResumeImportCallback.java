/*
 * Import-choice listener for the add dialog: the chosen job board key and display name go straight
 * to startImport on the activity.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.ImportSelectListener;

class ResumeImportCallback implements ImportSelectListener {
    final ResumeActivity resumeActivity;

    ResumeImportCallback(ResumeActivity resumeActivity) {
        this.resumeActivity = resumeActivity;
    }

    @Override
    public void onImportSelected(String jobBoard, String displayName) {
        resumeActivity.startImport(jobBoard, displayName);
    }
}
