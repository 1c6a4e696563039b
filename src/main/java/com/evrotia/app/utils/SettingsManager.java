/*
 * Process-wide settings entry point: init builds a single AppSettingsManager, whose preferences
 * field backs the shortcut flag accessors.
 */
package com.evrotia.app.utils;

import android.content.Context;

public class SettingsManager {

  private static final Object lock = new Object();
  private static AppSettingsManager instance;
  AppPreferences preferences;

  public static void init(Context context) {
    // Double-checked so only the first init call, under the lock, creates the instance; contexts
    // passed later are ignored.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = AppSettingsManager.create(context);
        }
      }
    }
  }

  public static AppSettingsManager getInstance() {
    return instance;
  }

  public static AppPreferences getPreferences() {
    // init must run first; before that, instance is null.
    return instance.preferences;
  }

  public void setHasShortcut(boolean hasShortcut) {
    preferences.getHasShortcut().ab(hasShortcut);
  }

  public boolean hasShortcut() {
    return preferences.getHasShortcut().get();
  }

}
