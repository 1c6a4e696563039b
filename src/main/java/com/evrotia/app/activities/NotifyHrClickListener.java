/*
 * Passes the HR phone and name held by ResumeSubmitResultActivity to ResumeDialogs.sendSms, and
 * setupView attaches it only for a non-imported submit with a non-empty hrPhone.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.core.ResumeDialogs;

class NotifyHrClickListener implements View.OnClickListener {
    final ResumeSubmitResultActivity activity;

    NotifyHrClickListener(ResumeSubmitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResumeDialogs.sendSms(activity, activity.hrPhone, activity.hrName);
    }
}
