/*
 * Callback for the password change request. It keeps the shared success handling and turns a
 * failed request into an error for the listener: status 400 means a wrong old password, and any
 * other status gives the network message from resources.
 */
package com.evrotia.app.core;

import org.json.JSONObject;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ResultCallback2;

final class ChangePasswordCallback extends ApiCallback {
    final ResultCallback2 activity;
    final BaseActivity owner;

    ChangePasswordCallback(String requestKey, boolean clearLocalData, ResultCallback2 resultCallback2,
            ResultCallback2 errorListener, BaseActivity activity) {
        super(requestKey, clearLocalData, resultCallback2);
        this.activity = errorListener;
        this.owner = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject error, String content) {
        if (statusCode == 400) {
            activity.error(new ResultError("您输入的旧密码错误"));
        } else {
            activity.error(new ResultError(owner.getString(R.string.badNetworkToastMessage)));
        }
    }
}
