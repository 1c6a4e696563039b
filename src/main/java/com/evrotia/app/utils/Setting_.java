/*
 * Concrete Setting whose constructor opens SettingSharedPreferences_ from the given context, so
 * pref is set before getInstance_ returns.
 */
package com.evrotia.app.utils;

import android.content.Context;

public final class Setting_ extends Setting {

    private Context context_;

    private Setting_(Context context) {
        context_ = context;
        init_();
    }

    public static Setting_ getInstance_(Context context) {
        return new Setting_(context);
    }

    private void init_() {
        pref = new SettingSharedPreferences_(context_);
    }
}
