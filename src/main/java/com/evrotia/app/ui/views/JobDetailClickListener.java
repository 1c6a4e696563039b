/*
 * On click, opens the job detail screen for the stored job id, passing the company name currently
 * shown in the layout's name text.
 */
package com.evrotia.app.ui.views;

import android.view.View;

import com.evrotia.app.activities.JobDetailActivity_;

class JobDetailClickListener implements View.OnClickListener {

    final RecruitmentDetailLayout layout;

    final String jobId;

    JobDetailClickListener(final RecruitmentDetailLayout layout, final String jobId) {
        this.layout = layout;
        this.jobId = jobId;
    }

    @Override
    public void onClick(final View view) {
        JobDetailActivity_.jobDetailIntentBuilder(layout.getContext())
                .withCompanyName(layout.companyNameText.getText().toString()).withJobId(jobId).start();
    }
}
