/*
 * Click listener that forwards each click to the onMoreClicked method of its JobRecruitmentBox_
 * owner.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class JobRecruitmentClickListener implements View.OnClickListener {

	final JobRecruitmentBox_ owner;

	JobRecruitmentClickListener(JobRecruitmentBox_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onMoreClicked();
	}
}
