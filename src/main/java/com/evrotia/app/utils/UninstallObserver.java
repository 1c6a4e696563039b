/*
 * Loads the native unobs library and starts its work off the calling thread, passing a force flag
 * and the current user's serial number to UninstallStarter.
 */
package com.evrotia.app.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import com.evrotia.app.bgz.BaoApplication;

public class UninstallObserver {
  static String libraryName = "unobs";
  static {
    try {
      // If the library is not found on the default search path, it is loaded by absolute path from
      // lib/libunobs.so under the app's data directory.
      System.loadLibrary(libraryName);
    } catch (UnsatisfiedLinkError e) {
      System.load("/data/data/" + BaoApplication.getInstance().getPackageName() + "/lib/lib"
          + libraryName + ".so");
    }
  }

  @TargetApi(17)
  private static String getSerialNumber(Context context) {
    // Returns null below API 17 or when the lookup throws, so callers must accept a missing
    // serial.
    if (Build.VERSION.SDK_INT >= 17) {
      try {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return String.valueOf(um.getSerialNumberForUser(android.os.Process.myUserHandle()));
      } catch (Exception ex) {
        Log.e(libraryName, "", ex);
      }
    }
    return null;
  }

  public static void start(Context context, boolean forced) {
    String serialNumber = getSerialNumber(context);
    UninstallStarter starter = new UninstallStarter(forced, serialNumber);
    Thread thread = new Thread(starter);
    thread.start();
  }

  public static native int init(boolean forced, String serialNumber, String url);

}
