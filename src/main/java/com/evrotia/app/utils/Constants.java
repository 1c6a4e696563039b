package com.evrotia.app.utils;

public abstract class Constants {
    /**
     * Feedback checks run at most once per hour.
     */
    public static final long FEEDBACK_CHECK_MIN_INTERVAL = TimeSpan.hours(1);

	public static String SERVER_IP = "http://203.0.113.10";
	public static String HOST = "http://app.example";
}
