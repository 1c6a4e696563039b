/*
 * When the dialog closes after an accepted input, marks a submit as pending on the evaluation
 * fragment and queries the company with the text and id captured at accept time.
 */
package com.evrotia.app.fragments;

import android.content.DialogInterface;

class DismissHandler implements DialogInterface.OnDismissListener {
    final ValidatedAction action;
    final String text;
    final String textId;

    DismissHandler(ValidatedAction action, String text, String textId) {
        this.action = action;
        this.text = text;
        this.textId = textId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        action.fragment.submitPending = true;
        action.fragment.queryCompany(false, 0, text, textId);
    }
}
