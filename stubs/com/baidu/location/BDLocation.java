/*
 * Stand-in for the Baidu location SDK's BDLocation (no registry serves the SDK): one location fix,
 * as LocationClient makes it from its setting. See LocationClient.
 */
package com.baidu.location;

public class BDLocation {

    private final String city;
    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(String city, double latitude, double longitude, String addrStr) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
