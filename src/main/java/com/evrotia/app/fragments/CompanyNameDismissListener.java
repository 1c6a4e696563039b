/*
 * Runs when the title dialog is dismissed. It marks a submit as pending, queries the title ranking
 * without animation using the captured text and id, then reloads the header.
 */
package com.evrotia.app.fragments;

import android.content.DialogInterface;

class CompanyNameDismissListener implements DialogInterface.OnDismissListener {
    final CompanyNameDialogAction owner;
    final String companyName;
    final String textId;

    CompanyNameDismissListener(
            CompanyNameDialogAction owner, String companyName,
            String titleId) {
        this.owner = owner;
        this.companyName = companyName;
        this.textId = titleId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.fragment.submitPending = true;
        owner.fragment.queryTitle(false,
                0, companyName, textId);
        // refreshHeader takes the title from preferences, not from the companyName captured here.
        owner.fragment.refreshHeader();
    }
}
