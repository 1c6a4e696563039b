/*
 * Runs when the logout dialog is accepted: it clears the stored session first, then restarts the
 * app at WelcomeActivity with no transition.
 */
package com.evrotia.app.activities;

import android.content.Intent;

import com.evrotia.app.core.AccountActions;
import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.animation.ActivityTransitions;

class LogoutAction extends AcceptCallback {
    final SettingsActivity settingsActivity;

    LogoutAction(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    protected void onAccept() {
        AccountActions.clearSession();
        ActivityTransitions.noTransition(settingsActivity.getActivity());
        // CLEAR_TASK together with NEW_TASK discards the activities of the current task, so Back
        // cannot return to settings after logout.
        Intent intent = new Intent(settingsActivity, WelcomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        settingsActivity.startActivity(intent);
    }
}
