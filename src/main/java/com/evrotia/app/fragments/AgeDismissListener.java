/*
 * Runs the deferred age query when the age dialog closes. It sets submitPending first, so the
 * result can lead to the finish dialog, and it queries with reason 0 and no animation.
 */
package com.evrotia.app.fragments;

import android.content.DialogInterface;

class AgeDismissListener implements DialogInterface.OnDismissListener {
    final AgeDialogAction owner;
    final int value;

    AgeDismissListener(AgeDialogAction owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.fragment.submitPending = true;
        owner.fragment.queryAge(false,
                0, value);
    }
}
