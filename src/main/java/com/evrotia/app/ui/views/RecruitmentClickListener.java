/*
 * Opens the detail screen for the job captured at construction, so each row needs its own
 * listener.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.job.JobDetails;

class RecruitmentClickListener implements View.OnClickListener {
    final RecruitmentListAdapter owner;
    final JobDetails recruitment;
    RecruitmentClickListener(RecruitmentListAdapter owner, JobDetails recruitment) {
        this.owner = owner;
        this.recruitment = recruitment;
    }

    @Override
    public void onClick(View view) {
        // The extras carry the job id and a read flag, and the intent is started from the parent
        // view's context.
        owner.parent.getContext().startActivity(
                new Intent(owner.parent.getContext(), RecruitmentDetailActivity.class)
                        .putExtra("recruitmentId", recruitment.id)
                        .putExtra("hasRead", true)
        );
    }
}
