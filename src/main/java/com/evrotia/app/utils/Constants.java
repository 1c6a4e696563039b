package com.evrotia.app.utils;

public abstract class Constants {
    /**
     * Feedback checks run at most once per hour.
     */
    public static final long FEEDBACK_CHECK_MIN_INTERVAL = TimeSpan.hours(1);

	// The same system properties as AppConstants: api.server and api.host.
	public static String SERVER_IP = System.getProperty("api.server", "http://203.0.113.10");
	public static String HOST = System.getProperty("api.host", "http://app.example");
}
