/*
 * Tracks who is signed in, keeping the account and token both in memory and in SessionPref_.
 * switchSession installs a new login and also feeds the same server reply into the session's home
 * data, while logout drops the login. version grows by one on each such change, giving callers a
 * counter to compare. hasLogin judges by the account alone, not the token.
 */
package com.evrotia.app.entities;

import android.content.Context;
import android.text.TextUtils;

import com.evrotia.app.account.LoginSessionManager;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.prefs.SessionPref_;
import com.evrotia.app.utils.ErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo {
    private String account;
    private String token;

    private SessionPref_ pref;

    public int version;

    public LoginInfo(Context context) {
        pref = new SessionPref_(context.getApplicationContext());
        token = pref.token().get();
        account = pref.account().get();
        version = 0;
    }

    /**
     * Fails without changing any state when info lacks "token". An empty account keeps the current
     * one, which the assert expects to exist; that check runs only when assertions are enabled.
     */
    public boolean switchSession(String account, JSONObject info) {
        try {
            token = info.getString("token");
        } catch (JSONException e) {
            ErrorHandler.handle(e);
            return false;
        }

        if (TextUtils.isEmpty(account)) {
            assert (!TextUtils.isEmpty(this.account));
        } else {
            this.account = account;
        }

        BaoApplication.setNewInstrumentId(token);

        pref.token().put(token);
        pref.account().put(this.account);

        AppSession session = BaoApplication.getSession();
        session.homeData.update(info);

        ++version;
        return true;
    }

    /**
     * Only a signed-in state is cleared, but the broadcast is sent and true is returned in every
     * case. After logout, the stored token holds the encoded Android id.
     */
    public boolean logout() {
        if (hasLogin()) {
            token = null;
            account = null;
            ++version;
            BaoApplication.setNewInstrumentId(BaoApplication.getEncodedAndroidId());
            pref.token().put(BaoApplication.getEncodedAndroidId());
            pref.account().put(null);
        }
        LoginSessionManager.sendLoginSessionChangedBroadcast(BaoApplication.getInstance());
        return true;
    }

    public boolean hasLogin() {
        return !TextUtils.isEmpty(account);
    }
}
