/*
 * Result callback for a password change, acting on the activity held by the
 * ChangePasswordClickListener. error and onSuccess cast their untyped argument and forward it to
 * typed handlers. An error shows its message; success shows a confirmation, sets RESULT_OK and
 * finishes the activity.
 */
package com.evrotia.app.activities;

import android.app.Activity;

import org.json.JSONObject;

import com.evrotia.app.core.ResultError;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.utils.ResultCallback2;

class PasswordChangeCallback implements ResultCallback2 {

    final ChangePasswordClickListener parent;

    PasswordChangeCallback(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    public void onError(ResultError error) {
        ToastUtils.show(parent.activity, error.getMessage());
    }

    public void onPasswordChanged(JSONObject json) {
        ToastUtils.show(parent.activity, "密码修改成功");
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
    }

    @Override
    public void error(Object o) {
        onError((ResultError) o);
    }

    @Override
    public void onSuccess(Object o) {
        onPasswordChanged((JSONObject) o);
    }

}
