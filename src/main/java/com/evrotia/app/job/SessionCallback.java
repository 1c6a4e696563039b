/*
 * Loader callback for UserState: a successful result goes to UserState.updateFrom, and an error
 * shows a toast for the status code on the application instance.
 */
package com.evrotia.app.job;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.ui.action.ToastUtils;

import org.json.JSONObject;

class SessionCallback implements ErrorListener {
    final UserState outer;

    SessionCallback(UserState us) {
        outer = us;
    }

    @Override
    public void onError(int statusCode, JSONObject errors, String message) {
        ToastUtils.showError(BaoApplication.getInstance(), statusCode);
    }

    @Override
    public void onSuccess(JSONObject result) {
        outer.updateFrom(result);
    }
}
