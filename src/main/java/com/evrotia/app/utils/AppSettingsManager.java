/*
 * Concrete settings manager whose only construction path is create, which stores the context and
 * at once builds the AppPreferences that the SettingsManager methods read.
 */
package com.evrotia.app.utils;

import android.content.Context;

public final class AppSettingsManager extends SettingsManager {

  private Context appContext;

  private AppSettingsManager(Context context) {
    this.appContext = context;
    initPreferences();
  }

  public static AppSettingsManager create(Context context) {
    return new AppSettingsManager(context);
  }

  private void initPreferences() {
    this.preferences = new AppPreferences(this.appContext);
  }

}
