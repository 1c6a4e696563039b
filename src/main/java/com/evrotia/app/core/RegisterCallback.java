/*
 * Registration callback that keeps the shared success handling. Any failed request is shown as the
 * network message from resources. A server errMessage of exactly "username duplicated" becomes a
 * DUPLICATE error with its own text. Other messages fall back to the default and are reported raw.
 */
package com.evrotia.app.core;

import org.json.JSONObject;

import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ResultCallback2;

final class RegisterCallback extends ApiCallback {
    final ResultCallback2 activity;
    final BaseActivity owner;

    RegisterCallback(String requestKey, boolean clearLocalData,
            ResultCallback2 resultCallback2, ResultCallback2 errorListener, BaseActivity activity) {
        super(requestKey, clearLocalData, resultCallback2);
        this.activity = errorListener;
        this.owner = activity;
    }

    @Override
    public void onError(int statusCode, JSONObject error, String content) {
        activity.error(new ResultError(owner.getString(R.string.badNetworkToastMessage)));
    }

    @Override
    protected ResultError parseError(String serverMessage) {
        if ("username duplicated".equals(serverMessage)) {
            return new ResultError("该用户名已被注册", ResultError.DUPLICATE);
        }
        return super.parseError(serverMessage);
    }
}
