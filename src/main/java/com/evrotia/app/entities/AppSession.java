/*
 * Holds the app-wide session: the login state, the home-screen counters and the selected city. The
 * constructor restores each of them from preferences. Logout clears the home data before it clears
 * the login info.
 */
package com.evrotia.app.entities;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.common.Observables;
import com.evrotia.app.prefs.AppPref_;

public class AppSession {
    public boolean showingForceLogoutDialog = false;
    public final HomeData homeData = new HomeData();

    private LoginInfo loginInfo;

    private String currentCity = "全国";

    public AppSession(Context context) {
        loginInfo = new LoginInfo(context);
        // Passing null loads the saved city rather than overwriting it, so observers are notified
        // only if the saved city differs from the default "全国".
        setCurrentCity(null);
        homeData.loadPrefs(context);
    }

    public boolean logout() {
        homeData.logout();
        return loginInfo.logout();
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * A null or empty city reloads the saved one, falling back to "全国". Any other value has a
     * trailing 市 stripped and is then saved, so "上海市" is kept and stored as "上海". Observers hear
     * only real changes.
     */
    public void setCurrentCity(String city) {
        if (currentCity == null) {
            currentCity = "全国";
        }

        String oldCity = currentCity;

        AppPref_ pref = new AppPref_(BaoApplication.getInstance());

        if (TextUtils.isEmpty(city)) {
            currentCity = pref.city().get();
            if (TextUtils.isEmpty(currentCity))
                currentCity = "全国";
        } else {
            currentCity = city.replaceFirst("市$", "");
            pref.city().put(currentCity);
        }

        if (!oldCity.equals(currentCity)) {
            Observables.city.notifyObservers(currentCity);

            Log.i("Location", "city: " + currentCity);
        }
    }
}
