package com.evrotia.app.utils;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class SettingSharedPreferences_ extends SharedPreferencesHelper {

    public SettingSharedPreferences_(Context context) {
        // The file name comes from the context's class, so a different Context class opens a
        // different file. Class com.evrotia.app.bgz.BaoApplication in package com.evrotia.app.bgz
        // gives "BaoApplication_SettingSharedPreferences". Mode 0 is private.
        super(context.getSharedPreferences(getLocalClassName(context) + "_SettingSharedPreferences", 0));
    }

    private static String getLocalClassName(Context context) {
        final String packageName = context.getPackageName();
        final String className = context.getClass().getName();
        final int packageNameLength = packageName.length();
        // The package prefix is stripped only when a dot follows it. "com.evrotia.app.bgzx.Foo"
        // under package com.evrotia.app.bgz stays whole.
        if (!className.startsWith(packageName) || className.length() <= packageNameLength || className.charAt(packageNameLength) != '.') {
            return className;
        } else {
            return className.substring(packageNameLength + 1);
        }
    }

    /**
     * Each accessor binds a stored key and its default; renaming a key string loses the stored
     * value.
     */
    public StringPrefField version() {
        return stringField("version", "");
    }

    public BooleanPrefField hasShownAuthJobTips() {
        return booleanField("hasShownAuthJobTips", false);
    }

    public BooleanPrefField hasShortcut() {
        return booleanField("hasShortcut", false);
    }

    public IntPrefField startupCount() {
        return intField("startupCount", 0);
    }
}
