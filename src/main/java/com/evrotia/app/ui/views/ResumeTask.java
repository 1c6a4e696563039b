/*
 * Accept action of the no-resume dialog: opens the resume screen with the ApplyView's jobId as
 * recruitment id, reaching the view through owner.owner.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.activities.MyResumeActivity_;
import com.evrotia.app.ui.dialog.AcceptCallback;

class ResumeTask extends AcceptCallback {

    ResumeTask(ApplyLoadCallback owner) {
        this.owner = owner;
    }

    final ApplyLoadCallback owner;

    @Override
    protected void onAccept() {
        MyResumeActivity_
                .newIntentBuilder(owner.owner.getContext())
                .setRecruitmentId(owner.owner.jobId)
                .l(10013);
    }
}
