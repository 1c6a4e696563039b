/*
 * Response listener for the salary submission. Success caches the function and salary in the
 * profile, reports RESULT_OK and closes SalaryActivity; failure shows a toast. onLoadFinished
 * clears the submitting flag so that the user can submit again.
 */
package com.evrotia.app.activities;

import android.app.Activity;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;

import org.json.JSONObject;

class SalarySubmitCallback implements FullListener {
    final SalaryActivity activity;

    SalarySubmitCallback(SalaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Skips all UI work once the activity is finishing.
        if (activity.isFinishing())
            return;

        // 缓存所选职能及月薪
        BaoApplication.getComponent().profile.setFunction(activity.jobFunction, activity.salary);

        activity.showAppToast("设置成功");
        activity.setResult(Activity.RESULT_OK);
        activity.onToggled(false);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, JSONObject json, String text) {
        if (activity.isFinishing())
            return;
        activity.showToast("保存失败");
    }

    @Override
    public void onLoadFinished(AjaxTask ajaxTask) {
        activity.submitting = false;
    }
}
