/*
 * Runnable that logs a start message, then calls UninstallObserver.init with the enabled flag and
 * app id fixed at construction and the survey URL from ApiUrls.
 */
package com.evrotia.app.utils;

import android.util.Log;

import com.evrotia.app.net.ApiUrls;

final class UninstallStarter implements Runnable {

    final boolean enabled;
    final String appId;

    UninstallStarter(boolean enabled, String appId) {
        this.enabled = enabled;
        this.appId = appId;
    }

    @Override
    public void run() {
        Log.i(UninstallObserver.libraryName, "start");
        UninstallObserver.init(enabled, appId, ApiUrls.surveyUrl());
    }

}
