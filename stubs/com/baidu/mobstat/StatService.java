/*
 * Stand-in for the Baidu analytics SDK's StatService (no registry serves the SDK): an analytics
 * service, so every call is accepted and does nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setLogSenderDelayed(int delaySeconds) {
    }

    public static void setOn(Context context, int exceptionLog) {
    }
}
