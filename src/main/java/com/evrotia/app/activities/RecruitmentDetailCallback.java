/*
 * Success handler for the detail fetch. It parses the response into a JobDetail, reveals the
 * content view and gives the apply panel the article id and the applied flag.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.job.JobDetail;
import com.evrotia.app.net.SuccessListener;

import org.json.JSONObject;

class RecruitmentDetailCallback implements SuccessListener {
    final RecruitmentDetailActivity2 activity;

    RecruitmentDetailCallback(RecruitmentDetailActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        JobDetail detail = JobDetail.fromJson(response);

        activity.contentView.setVisibility(View.VISIBLE);
        activity.replyPanel.setJob(activity.articleId, detail.applied, null);
    }
}
