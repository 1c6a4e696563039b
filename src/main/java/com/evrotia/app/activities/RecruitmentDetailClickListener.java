/*
 * Share button listener installed by refreshShare; any click opens the detail activity's share
 * dialog.
 */
package com.evrotia.app.activities;

import android.view.View;

class RecruitmentDetailClickListener implements View.OnClickListener {
    final RecruitmentDetailActivity2 activity;

    RecruitmentDetailClickListener(RecruitmentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
