/*
 * Receives a location through the generic accept callback. If a location was given, it stores its
 * city; then it continues with the forced-logout check.
 */
package com.evrotia.app.activities;

import com.baidu.location.BDLocation;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.utils.ItemCallback;

class WelcomeLocationListener implements ItemCallback {
    final WelcomeActivity activity;

    WelcomeLocationListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onLocationReceived(BDLocation location) {
        if (location != null) {
            // A null location leaves the stored city as it was.
            BaoApplication.getComponent().setCity(location.getCity());
        }

        // Runs whether or not a location was received, so startup carries on either way.
        activity.checkForceLogout();
    }

    @Override
    public void accept(Object value) {
        // The value must be a BDLocation; any other type throws a ClassCastException here.
        onLocationReceived((BDLocation) value);
    }
}
