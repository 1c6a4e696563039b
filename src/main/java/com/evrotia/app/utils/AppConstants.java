package com.evrotia.app.utils;

public abstract class AppConstants {

    public static final long CACHE_EXPIRE_MILLIS = TimeUnits.hoursToMillis(1);

    public static String BACKUP_SERVER_URL = "http://203.0.113.10";
    public static String HOST = "http://app-host.example";
}
