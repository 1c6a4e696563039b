package com.evrotia.app.utils;

public abstract class AppConstants {

    public static final long CACHE_EXPIRE_MILLIS = TimeUnits.hoursToMillis(1);

    // The system properties api.server and api.host point the app at another server, e.g. a stand-in
    // on this machine.
    public static String BACKUP_SERVER_URL = System.getProperty("api.server", "http://203.0.113.10");
    public static String HOST = System.getProperty("api.host", "http://app-host.example");
}
