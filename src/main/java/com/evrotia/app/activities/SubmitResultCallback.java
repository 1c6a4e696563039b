/*
 * Handles the reply to a SalaryEditActivity submit. A failure shows the error code in a toast and
 * keeps the screen open; a success shows a toast, sets RESULT_OK and closes the activity.
 */
package com.evrotia.app.activities;

import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class SubmitResultCallback implements ErrorListener {
    final SalaryEditActivity activity;

    SubmitResultCallback(SalaryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, JSONObject response, String message) {
        ToastUtils.show(activity, "提交失败:" + String.valueOf(code));
    }

    @Override
    public void onSuccess(JSONObject response) {
        ToastUtils.show(activity, "提交成功");
        // The result is set before finish so that RESULT_OK goes back to the activity that started
        // this one.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
