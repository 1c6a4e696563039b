/*
 * Obtains a device location through the Baidu location client and hands it to a callback by
 * polling. startLocating creates and starts one shared client, LocationReceiver stores each fix in
 * lastLocation and stops the client, and checkTimeout with LocationRetryTask re-checks every 100
 * ms until a location with a city arrives or the timeout passes.
 */
package com.evrotia.app.utils;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.evrotia.app.bgz.BaoApplication;

public final class LocationHelper {

  static BDLocation lastLocation;
  static LocationClient locationClient = null;
  private static BDLocationListener locationListener = new LocationReceiver();

  /**
   * With the default 2000 ms the fallback fires when elapsedMs reaches 2100, passing whatever
   * lastLocation holds, possibly null or without a city.
   */
  static void checkTimeout(final int timeoutMs, final int elapsedMs,
      final ItemCallback callback) {
    if (elapsedMs > timeoutMs) {
      Log.i("LocationHelper", "get location timeout: spend " + (elapsedMs + 100) + "ms");
      callback.accept(getLastLocation());
    } else {
      LocationRetryTask task = new LocationRetryTask(elapsedMs, callback, timeoutMs);
      ThreadUtils.postToMainDelayed(task, 100L);
    }
  }

  /**
   * Because lastLocation survives between calls, an earlier fix with a city satisfies the first
   * check 100 ms later.
   */
  public static void locate(int timeoutMs, final ItemCallback callback) {
    startLocating();
    checkTimeout(timeoutMs, 0, callback);
  }

  public static void locateWithDefaultTimeout(final ItemCallback callback) {
    locate(2000, callback);
  }

  public static BDLocation getLastLocation() {
    return lastLocation;
  }

  public static void startLocating() {
    Log.i("Location", "requestLocation");
    // Created once, with its listener, and reused across calls.
    if (locationClient == null) {
      locationClient = new LocationClient(BaoApplication.getInstance());
      locationClient.registerLocationListener(locationListener);
    }
    if (!locationClient.isStarted()) {
      LocationClientOption option = new LocationClientOption();
      option.setLocationMode(LocationMode.Battery_Saving);
      option.setCoorType("gcj02"); // 返回的定位结果坐标系为gcj02
      option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
      option.setIsNeedAddress(true); // 返回的定位结果包含地址信息

      // 返回的定位结果不包含手机机头的方向
      option.setNeedDeviceDirect(false);
      locationClient.setLocOption(option);
      locationClient.start();
    }
    // Requested even when the client was already running, so every locate call asks for a fresh
    // fix.
    locationClient.requestLocation();
  }

}
