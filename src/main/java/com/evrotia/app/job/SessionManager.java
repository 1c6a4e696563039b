/*
 * Holds the session-wide objects: the account, the user profile and the current city. The
 * constructor creates the account, restores the city from AppPrefs and loads the profile in that
 * order. logout clears the profile and then the account.
 */
package com.evrotia.app.job;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.prefs.AppPrefs;
import com.evrotia.app.utils.EventChannels;

public class SessionManager {

    public final UserState profile = new UserState();
    public boolean loggedIn = false;
    public boolean forceLogoutShown = false;

    private AccountManager account;
    private String city = "全国";

    public SessionManager(Context context) {
        account = new AccountManager(context);
        setCity(null);
        profile.load(context);
    }

    /**
     * An empty argument falls back to the city saved in AppPrefs, or to the default when that is
     * empty. A non-empty one loses a single trailing "市" and is saved: "上海市" becomes "上海". Only an
     * actual change notifies quaternaryChannel.
     */
    public void setCity(String city1) {
        if (city == null) {
            city = "全国";
        }
        String oldCity = city;
        AppPrefs appPrefs = new AppPrefs(BaoApplication.getInstance());
        if (TextUtils.isEmpty(city1)) {
            city1 = appPrefs.getCity().qH();
            city = TextUtils.isEmpty(city1) ? "全国" : city1;
        } else {
            city = city1.replaceFirst("市$", "");
            appPrefs.getCity().dg(city);
        }
        if (!oldCity.equals(city)) {
            EventChannels.quaternaryChannel.notifyObservers(city);
            Log.i("Location", "city: " + city);
        }
    }

    public AccountManager getAccount() {
        return account;
    }

    public String getCity() {
        return city;
    }

    public boolean logout() {
        profile.logout();
        return account.logout();
    }
}
