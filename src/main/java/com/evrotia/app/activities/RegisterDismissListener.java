/*
 * Runs when the registration success dialog closes: it finishes AccountActivity, then opens the
 * resume screen if fromResume is set, otherwise the callback's nextActivity. nextActivity is read
 * only at this point.
 */
package com.evrotia.app.activities;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterDismissListener implements DialogInterface.OnDismissListener {
    final RegisterCallback owner;

    RegisterDismissListener(RegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.owner.finish();

        if (owner.owner.fromResume) {
            MyResumeActivity_.newIntentBuilder(owner.owner).start();

        } else {
            // open the next activity
            owner.owner.startActivity(new Intent(owner.owner.getActivity(),
                    owner.nextActivity).putExtra("reload", true));
        }
    }
}
