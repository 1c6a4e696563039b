/*
 * Shared success handling for account requests. A non-empty errMessage in the response reaches the
 * listener as an error, using the subclass's parseError result when it is not null. Otherwise the
 * response goes to the account's login, and only an accepted response reaches listener.onSuccess.
 * Subclasses supply onError for failed requests.
 */
package com.evrotia.app.core;

import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.ErrorListener;
import com.evrotia.app.prefs.PrefInitializer;
import com.evrotia.app.utils.DaoProvider;
import com.evrotia.app.utils.ResultCallback2;

import org.json.JSONObject;

abstract class ApiCallback implements ErrorListener {

    private final String requestKey;
    private final boolean clearLocalData;
    private final ResultCallback2 listener;

    public ApiCallback(String requestKey, boolean clearLocalData, ResultCallback2 listener) {
        this.requestKey = requestKey;
        this.clearLocalData = clearLocalData;
        this.listener = listener;
    }

    /**
     * The default returns null, which makes onSuccess wrap the raw server message in a plain
     * ResultError of type 0. Subclasses override it to map known messages.
     */
    protected ResultError parseError(String serverMessage) {
        return null;
    }

    @Override
    public void onSuccess(JSONObject response) {
        String errMessage = response.optString("errMessage");
        if (!TextUtils.isEmpty(errMessage)) {
            ResultError error = parseError(errMessage);
            if (error == null) {
                this.listener.error(new ResultError(errMessage));
            } else {
                this.listener.error(error);
            }
        } else if (BaoApplication.getComponent().getAccount()
                .login(requestKey, response)) {
            // Local data is reset only after login accepts the response, and before the
            // listener hears of success.
            if (clearLocalData) {
                PrefInitializer.initDefaults();
                DaoProvider.getSearchHistoryDao().deleteAll();
            }
            listener.onSuccess(response);
        } else {
            // Reached when login refuses the response.
            listener.error(new ResultError("服务器返回错误"));
        }
    }
}
