/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig (no registry serves the SDK): an analytics
 * service, so every call is accepted and does nothing.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }
}
