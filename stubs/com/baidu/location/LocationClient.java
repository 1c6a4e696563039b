/*
 * Stand-in for the Baidu location SDK's LocationClient (no registry serves the SDK; the location is
 * a device). Its one fix source is a setting, the Java system properties:
 *
 *   location.city       the city name (required: with no city there is no fix, as with no signal)
 *   location.latitude   the latitude in degrees (default 0)
 *   location.longitude  the longitude in degrees (default 0)
 *   location.address    the address string (default: the city)
 *
 * start() and requestLocation() each post one fix, made from the setting at that moment, to the
 * registered listeners on the main looper, as the SDK calls back; a client stopped before the post
 * runs delivers nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        postFix();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Returns 0 when a fix is asked for, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        postFix();
        return 0;
    }

    private void postFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = readSetting();
                if (!started || location == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readSetting() {
        String city = System.getProperty("location.city");
        if (TextUtils.isEmpty(city)) {
            return null;
        }
        double latitude = Double.parseDouble(System.getProperty("location.latitude", "0"));
        double longitude = Double.parseDouble(System.getProperty("location.longitude", "0"));
        return new BDLocation(city, latitude, longitude, System.getProperty("location.address", city));
    }
}
