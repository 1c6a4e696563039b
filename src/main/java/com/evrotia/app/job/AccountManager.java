/*
 * Keeps the signed-in account id and session token in memory and passes them to SessionPrefs
 * entries. login copies them from a server session object, and logout clears them and puts the
 * device id hash in the token's place. version counts these changes.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.prefs.SessionPrefs;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    private SessionPrefs prefs;
    private String token;
    private String accountId;
    /**
     * Incremented after every successful login and every logout that clears an account, so callers
     * can compare it to spot a change.
     */
    public int version;

    public AccountManager(Context context) {
        prefs = new SessionPrefs(context.getApplicationContext());
        token = prefs.getToken().qH();
        accountId = prefs.getAccount().qH();
        version = 0;
    }

    public boolean login(String id, JSONObject session) {
        // A session without "token" returns false here, before any field or prefs entry is
        // touched.
        try {
            token = session.getString("token");
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
            return false;
        }
        // With an empty id, the accountId already held is kept.
        if (TextUtils.isEmpty(id)) {
            assert !TextUtils.isEmpty(accountId);
        } else {
            accountId = id;
        }

        BaoApplication.savePushToken(token);
        prefs.getToken().dg(token);
        prefs.getAccount().dg(accountId);
        BaoApplication.getComponent().profile.updateFrom(session);
        version++;
        return true;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(accountId);
    }

    public boolean logout() {
        if (isLoggedIn()) {
            token = null;
            accountId = null;
            version++;
            // Once logged out, the device id hash takes the token's place for push and in prefs.
            BaoApplication.savePushToken(BaoApplication.getDeviceIdHash());

            prefs.getToken().dg(BaoApplication.getDeviceIdHash());
            prefs.getAccount().dg(null);
        }
        return true;
    }

}
