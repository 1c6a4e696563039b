/*
 * Login request callback. Success goes through the shared handling, while failures become errors
 * of type 0: status 400 or 401 reports a wrong username or password, and any other status gives
 * the network message from resources.
 */
package com.evrotia.app.core;

import org.json.JSONObject;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ResultCallback2;

final class LoginCallback extends ApiCallback {
    final ResultCallback2 activity;
    final BaseActivity owner;

    LoginCallback(String requestKey, boolean clearLocalData,
            ResultCallback2 resultCallback2, ResultCallback2 errorListener, BaseActivity activity) {
        super(requestKey, clearLocalData, resultCallback2);
        this.activity = errorListener;
        this.owner = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject error, String content) {
        if (statusCode == 400 || statusCode == 401) {
            activity.error(new ResultError("您输入的用户名或密码错误", 0));
        } else {
            activity.error(new ResultError(owner.getString(R.string.badNetworkToastMessage),
                    0));
        }
    }
}
