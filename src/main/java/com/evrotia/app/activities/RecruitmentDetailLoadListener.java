/*
 * Response listener that passes a successful JSON body to recruitmentBox.bindReferenceInfo. Errors
 * produce no feedback, so the reference info stays as it was.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.ErrorListener;

import org.json.JSONObject;

class RecruitmentDetailLoadListener implements ErrorListener {
    final RecruitmentDetailActivity activity;

    RecruitmentDetailLoadListener(RecruitmentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject response, String errorMsg) {
    }

    @Override
    public void onSuccess(JSONObject successJson) {
        activity.recruitmentBox.bindReferenceInfo(successJson);
    }
}
