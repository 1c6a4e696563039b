/*
 * Handles the reply to the question submit. An error, or a success without an id, shows a retry
 * toast and leaves the form editable; otherwise the result is stored, the form is locked and the
 * result animation starts.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;
import android.view.View;

import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

class QuestionSubmitCallback implements ErrorListener {
    final QuestionActivity activity;

    QuestionSubmitCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, JSONObject response, String message) {
        ToastUtils.show(activity, "提交失败， 请稍后重试");
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.resultId = response.optString("id");
        // The content falls back to an empty string when it is absent, so shareResult's null check
        // on resultContent passes after any success.
        activity.resultContent = JsonUtils.getStringOr(response, "content", "");
        // A success reply with an empty id is treated as a failure: the toast shows and the form
        // stays editable.
        if (TextUtils.isEmpty(activity.resultId)) {
            ToastUtils.show(activity, "提交失败， 请稍后重试");
            return;
        }
        // The inputs are disabled and the hint and submit button removed, so the result on screen
        // can't be resubmitted with edited values.
        activity.resultContainer.setVisibility(View.VISIBLE);
        activity.companyInput.setEnabled(false);
        activity.titleInput.setEnabled(false);
        activity.salaryInput.setEnabled(false);
        activity.hintPanel.setVisibility(View.GONE);
        activity.submitButton.setVisibility(View.GONE);
        activity.showResultAnimation();
    }
}
