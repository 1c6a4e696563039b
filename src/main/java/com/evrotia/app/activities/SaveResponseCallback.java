/*
 * Reply listener for SchoolEditActivity's save: success sets RESULT_OK and closes the screen, an
 * error toasts "保存失败:" followed by the code, and onLoadFinished clears saving so that another save
 * can start.
 */
package com.evrotia.app.activities;

import android.app.Activity;

import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class SaveResponseCallback implements FullListener {
    final SchoolEditActivity activity;

    SaveResponseCallback(SchoolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, JSONObject json, String text) {
        ToastUtils.show(activity, "保存失败:" + errorCode);
    }

    @Override
    public void onLoadFinished(AjaxTask ajaxTask) {
        activity.saving = false;
    }
}
