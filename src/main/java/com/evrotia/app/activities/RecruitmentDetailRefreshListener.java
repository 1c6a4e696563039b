/*
 * Handles the main detail response. On success it binds the detail, reveals the container and
 * bottom buttons, and sets the send-resume button. Only then does it start the related-items
 * fetch. On error it shows an error toast.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class RecruitmentDetailRefreshListener implements ErrorListener {
    final RecruitmentDetailActivity activity;

    RecruitmentDetailRefreshListener(RecruitmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject response, String errorMsg) {
        ToastUtils.showError(activity);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.recruitmentBox.bindDetail(response);

        activity.container.setVisibility(View.VISIBLE);
        activity.bottomButtons.setVisibility(View.VISIBLE);

        // optBoolean yields false when "applied" is absent, so the button then treats the job as
        // not applied.
        activity.sendResumeButton.setJob(activity.recruitmentId,
                response.optBoolean("applied"), null);

        activity.fetcher.loadSimple(activity.getActivity(), ApiUrls.recruitmentRelativeUrl(activity.recruitmentId));
    }
}
