/*
 * Listener for the shared client: records each received fix as the helper's last location, then
 * stops the client until startLocating restarts it.
 */
package com.evrotia.app.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class LocationReceiver implements BDLocationListener {

  @Override
  public void onReceiveLocation(BDLocation location) {
    LocationHelper.lastLocation = location;

    LocationHelper.locationClient.stop();
  }
}
