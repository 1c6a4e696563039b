/*
 * Handles the server's reply to BasicInfoEditActivity.save and works directly on that activity's
 * fields. An error shows a toast with the code and message, and load completion clears the saving
 * flag. Success closes the screen, and when a recruitment is set it also opens the resume-sent
 * dialog.
 */
package com.evrotia.app.activities;

import android.app.Activity;
import org.json.JSONObject;

import com.evrotia.app.core.ResumeDialogs;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.JsonUtils;

class BasicInfoRequestCallback implements FullListener {
    final BasicInfoEditActivity activity;

    BasicInfoRequestCallback(BasicInfoEditActivity paramBasicInfoEditActivity) {
        this.activity = paramBasicInfoEditActivity;
    }

    @Override
    public void onError(int paramInt, JSONObject paramJSONObject, String paramString) {
        ToastUtils.showRequestError(this.activity, paramInt, paramString);
    }

    @Override
    public void onLoadFinished(AjaxTask paramAjaxTask) {
        this.activity.saving = false;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSuccess(JSONObject paramJSONObject) {
        if (this.activity.hasRecruitment()) {
            // Integrity defaults to 100 when absent, so a missing value counts as complete; 80
            // gives incomplete = true, while 100 gives false.
            boolean incomplete = JsonUtils.getIntOr(paramJSONObject, "integrity", 100) < 100;
            this.activity.closeWithResult();
            ResumeDialogs.openResumeSent(this.activity, this.activity.recruitmentId, ResumeSubmitResultActivity.CREATE_ACTION, incomplete, paramJSONObject);
            return;
        }
        // Plain edit: RESULT_OK with no extras, unlike closeWithResult.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
