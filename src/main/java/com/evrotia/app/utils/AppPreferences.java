/*
 * Opens a private SharedPreferences file named after the caller's Context class and exposes single
 * stored flags through the inherited d helper.
 */
package com.evrotia.app.utils;

import android.content.Context;

public final class AppPreferences extends org.a.a.b.k {

  public AppPreferences(Context context) {
    super(context.getSharedPreferences(getPrefsName(context) + "_SettingSharedPreferences", 0));
  }

  private static String getPrefsName(Context context) {
    String packageName = context.getPackageName();
    String className = context.getClass().getName();
    int packageNameLength = packageName.length();
    // The '.' check stops a sibling package that only shares the prefix from matching; with
    // package com.evrotia.app and class com.evrotia.app.bgz.BaoApplication the result is
    // bgz.BaoApplication.
    if (className.startsWith(packageName) && className.length() > packageNameLength
        && className.charAt(packageNameLength) == '.') {
      // 如果class所属包名包含所传context的包名，则返回class剩余路径作为名称
      return className.substring(packageNameLength + 1);
    }
    return className;
  }

  public org.a.a.b.d getHasShownAuthJobTips() {
    return d("hasShownAuthJobTips", false);
  }

  /**
   * 是否已创建快捷方式
   */
  public org.a.a.b.d getHasShortcut() {
    return d("hasShortcut", false);
  }

}
