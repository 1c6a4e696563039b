/*
 * When the user accepts, restarts the app into the welcome activity's own class.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.utils.AppRestarter;

class WelcomeRestartDialog extends AcceptCallback {
    final WelcomeActivity activity;

    WelcomeRestartDialog(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onAccept() {
        AppRestarter.restart(activity, activity.getClass());
    }
}
