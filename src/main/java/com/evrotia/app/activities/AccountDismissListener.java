/*
 * When the other-device dialog closes, clears the loggedIn flag on the shared application
 * component.
 */
package com.evrotia.app.activities;

import android.content.DialogInterface;

import com.evrotia.app.bgz.BaoApplication;

class AccountDismissListener implements DialogInterface.OnDismissListener {
    final AccountActivity owner;

    AccountDismissListener(AccountActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BaoApplication.getComponent().loggedIn = false;
    }
}
