/*
 * Stand-in for the Xiaomi statistics SDK's MiStatInterface (no registry serves the SDK): an
 * analytics service, so every call is accepted and does nothing. getDeviceID gives the device's
 * ANDROID_ID.
 */
package com.xiaomi.mistatistic.sdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class MiStatInterface {

    public static void initialize(Context context, String appId, String appKey, String channel) {
    }

    public static void setUploadPolicy(int policy, long interval) {
    }

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void recordPageStart(Activity activity, String pageName) {
    }

    public static void recordPageEnd() {
    }

    public static void recordCountEvent(String category, String key) {
    }

    public static void recordStringPropertyEvent(String category, String key, String value) {
    }
}
