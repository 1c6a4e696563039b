/*
 * Turns the response to the salary post into either finishSubmit or onSubmitFailure on
 * SubmitAdditionalInfoActivity, and carries the submitted form through to finishSubmit.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;

import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.ResumeFormData;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

class JobSubmitCallback implements ErrorListener {

    final SubmitAdditionalInfoActivity activity;
    final ResumeFormData formData;

    JobSubmitCallback(SubmitAdditionalInfoActivity activity, ResumeFormData jobInfo) {
        this.activity = activity;
        this.formData = jobInfo;
    }

    @Override
    public void onError(int errorCode, JSONObject errorData, String errorMessage) {
        // Only the code goes into this message, which onSubmitFailure logs; the user sees a
        // generic retry toast instead.
        activity.onSubmitFailure("job_submit failure: code=" + errorCode);
    }

    @Override
    public void onSuccess(JSONObject data) {
        // 读取数据
        String submitId = JsonUtils.getStringOr(data, "cid", (String) null);
        // Only cid is required. job_id may come back null, and text falls back to a default
        // message for the toast.
        String jobId = JsonUtils.getStringOr(data, "job_id", (String) null);
        String text = JsonUtils.getStringOr(data, "text", "提交成功");
        // cid是必须有的
        if (TextUtils.isEmpty(submitId)) {
            // A missing or empty cid is treated as a failed submission even though the success
            // callback fired.
            activity.onSubmitFailure("job_submit failure: invalid job_submit id");
        } else {
            ToastUtils.showToast(activity, text);
            activity.finishSubmit(formData, submitId, jobId);
        }
    }
}
