package com.evrotia.app.utils;

import android.content.Context;

import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.net.ApiUrls;

public class UpdateChecker {

    /**
     * Check if new version of app is available.
     *
     * @param context Context
     */
    public static void checkUpdate(Context context) {
        AjaxLoader.get(context, null, null, ApiUrls.appVersionUrl(), new UpdateResponseHandler(context));
    }
}
