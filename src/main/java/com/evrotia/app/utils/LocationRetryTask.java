/*
 * One delayed poll of LocationHelper: accepts the last location if its city is non-blank,
 * otherwise schedules the next poll 100 ms further along.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;

final class LocationRetryTask implements Runnable {
  final int elapsedMs;
  final ItemCallback callback;
  final int timeoutMs;

  LocationRetryTask(int elapsedMs, ItemCallback callback, int timeoutMs) {
    super();
    this.elapsedMs = elapsedMs;
    this.callback = callback;
    this.timeoutMs = timeoutMs;
  }

  @Override
  public void run() {
    BDLocation location = LocationHelper.getLastLocation();
    if (location != null && !TextUtils.isEmpty(location.getCity())
        && !TextUtils.isEmpty(location.getCity().trim())) {
      // elapsedMs is the value when this task was posted, so 100 is added for the delay it waited.
      Log.i("LocationHelper", "get location spend " + (elapsedMs + 100) + "ms: "
          + location.getCity());
      callback.accept(location);
    } else {
      LocationHelper.checkTimeout(timeoutMs, elapsedMs + 100, callback);
    }
  }
}
