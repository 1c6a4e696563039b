/*
 * Click listener that opens RecruitmentDetailActivity for one JobDetails. It passes the JobDetails
 * id as recruitmentId and hasRead as true, and starts the activity from the owning
 * SearchResultsView's context.
 */
package com.evrotia.app.ui.views;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.RecruitmentDetailActivity;
import com.evrotia.app.job.JobDetails;

class RecruitmentClickListener2 implements View.OnClickListener {

	final RecruitmentRowRenderer rowRenderer;
	final JobDetails recruitment;

	RecruitmentClickListener2(RecruitmentRowRenderer rowRenderer,
			JobDetails jobDetails) {
		this.rowRenderer = rowRenderer;
		this.recruitment = jobDetails;
	}

	@Override
	public void onClick(View v) {
		rowRenderer.owner.getContext().startActivity(
				new Intent(rowRenderer.owner.getContext(),
						RecruitmentDetailActivity.class)
						.putExtra("hasRead", true)
						.putExtra("recruitmentId", recruitment.id));
	}
}
