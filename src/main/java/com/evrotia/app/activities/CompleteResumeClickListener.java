/*
 * Opens MyResumeActivity_ from ResumeSubmitResultActivity, and setupView attaches it to the link
 * button only when isImported is true.
 */
package com.evrotia.app.activities;

import android.view.View;

class CompleteResumeClickListener implements View.OnClickListener {
    final ResumeSubmitResultActivity activity;

    CompleteResumeClickListener(ResumeSubmitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyResumeActivity_.newIntentBuilder(activity).start();
    }
}
