/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (no registry serves the SDK): an analytics
 * service, so every call is accepted and does nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
