/*
 * Opens RecruitmentDetailActivity for a job row on the resume submit result page and passes the
 * job id as the recruitmentId extra.
 */
package com.evrotia.app.activities;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.job.JobDetails;

class ResumeRecruitmentClickListener implements View.OnClickListener {
    final ResumeSubmitAdapter adapter;
    final JobDetails recruitment;

    ResumeRecruitmentClickListener(ResumeSubmitAdapter adapter, JobDetails recruitment) {
        this.adapter = adapter;
        this.recruitment = recruitment;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built from activity.getActivity() and started on the activity itself.
        Intent intent = new Intent(adapter.activity.getActivity(), RecruitmentDetailActivity.class);
        adapter.activity.startActivity(intent.putExtra("recruitmentId", recruitment.id));
    }
}
