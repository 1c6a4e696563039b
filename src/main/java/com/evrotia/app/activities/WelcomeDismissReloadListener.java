/*
 * When the dialog closes, clears the application-wide forceLogoutShown flag and then reloads the
 * welcome activity.
 */
package com.evrotia.app.activities;

import android.content.DialogInterface;

import com.evrotia.app.bgz.BaoApplication;

class WelcomeDismissReloadListener implements DialogInterface.OnDismissListener {
    final WelcomeActivity activity;

    WelcomeDismissReloadListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before reload runs.
        BaoApplication.getComponent().forceLogoutShown = false;
        activity.reload();
    }
}
