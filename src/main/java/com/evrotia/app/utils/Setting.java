/*
 * Holds one process-wide Setting_ created by init, and exposes its SettingSharedPreferences_ and
 * the hasShortcut flag. Before init runs, getInstance returns null and getPrefs throws
 * NullPointerException. Later init calls keep the first instance and ignore their context.
 */
package com.evrotia.app.utils;

import android.content.Context;

public class Setting {

    private static Setting_ _instance;
    private static final Object LOCK = new Object();

    SettingSharedPreferences_ pref;
    
    public static void init(Context context) {
        if (_instance == null) {
            synchronized (LOCK) {
                if (_instance == null) {
                    _instance = Setting_.getInstance_(context);
                }
            }
        }
    }

    public static Setting_ getInstance() {
        return _instance;
    }
    
    public static SettingSharedPreferences_ getPrefs() {
        return _instance.pref;
    }
    
    public boolean hasShortcut() {
        return pref.hasShortcut().get();
    }
    public void setHasShortcut(boolean v) {
        pref.hasShortcut().put(v);
    }
}
