/*
 * When the dialog closes, whether confirmed or cancelled, the welcome activity goes on to its
 * forced-logout check.
 */
package com.evrotia.app.activities;

import android.content.DialogInterface;

class WelcomeDismissListener implements DialogInterface.OnDismissListener {
    final WelcomeActivity activity;

    WelcomeDismissListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.checkForceLogout();
    }
}
