/*
 * Static entry points for account requests and session teardown. login, register and
 * changePassword each put two form fields into a JsonResponseHandler and post them through
 * AjaxLoader to their own endpoint, with a callback subclass that routes the reply to the caller's
 * ResultCallback2. That same listener is passed as both the result listener and the error
 * listener. logout first clears the session through clearSession, then starts WelcomeActivity.
 */
package com.evrotia.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrotia.app.activities.WelcomeActivity;
import com.evrotia.app.activities.base.BaseActivity;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.JsonResponseHandler;
import com.evrotia.app.prefs.PrefInitializer;
import com.evrotia.app.ui.animation.ActivityTransitions;
import com.evrotia.app.utils.DaoProvider;
import com.evrotia.app.utils.ResultCallback2;

public final class AccountActions {

    /**
     * Only login passes true for clearLocalData, so prefs and search history are wiped only after
     * the account accepts a login response. The username is the request key handed to the
     * account's login.
     */
    public static void login(BaseActivity activity, String username, String password,
            ResultCallback2 listener) {
        assert username != null;
        assert password != null;

        JsonResponseHandler params = new JsonResponseHandler();
        params.put("username", username);
        params.put("password", password);
        AjaxLoader.post(activity, activity,
                ApiUrls.loginUrl(), params, new LoginCallback(username, true,
                        listener, listener, activity));
    }

    public static void logout(Context context) {
        AccountActions.clearSession();

        // The ForceLogout extra is set to true for WelcomeActivity to read, and
        // FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing WelcomeActivity instance.
        context.startActivity(new Intent(context, WelcomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("ForceLogout", true));
        // Only an Activity can have its transition suppressed, so a plain Context skips this step.
        if (context instanceof Activity) {
            ActivityTransitions.noTransition((Activity) context);
        }
    }

    public static void register(BaseActivity activity, String username, String password,
            ResultCallback2 listener) {
        assert username != null;
        assert password != null;

        JsonResponseHandler params = new JsonResponseHandler();
        params.put("username", username);
        params.put("password", password);

        // clearLocalData is false here, so a successful registration keeps prefs and search
        // history.
        AjaxLoader.post(activity, activity,
                ApiUrls.registerUrl(), params, new RegisterCallback(
                        username, false, listener, listener, activity));

    }

    public static void changePassword(BaseActivity activity, String oldPassword,
            String newPassword, ResultCallback2 listener) {
        assert oldPassword != null;
        assert newPassword != null;
        // Assertions are checked only when enabled, so callers must make sure the user is logged
        // in before calling.
        assert BaoApplication.getComponent().getAccount().isLoggedIn();

        JsonResponseHandler params = new JsonResponseHandler();
        params.put("oldpwd", oldPassword);
        params.put("newpwd", newPassword);

        // The request key is null, so on success the account's login receives null together with
        // the response.
        AjaxLoader.post(activity, activity,
                ApiUrls.passwordUrl(), params, new ChangePasswordCallback(null,
                        false, listener, listener, activity));
    }

    /**
     * Resets prefs and deletes search history before clearing the account, and returns what
     * logout reports.
     */
    public static boolean clearSession() {
        PrefInitializer.initDefaults();
        DaoProvider.getSearchHistoryDao().deleteAll();
        return BaoApplication.getComponent().logout();
    }

}
