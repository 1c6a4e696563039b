/*
 * Moves keyboard focus into the suggestion editor as soon as the title dialog is shown. The dialog
 * argument itself is not used.
 */
package com.evrotia.app.fragments;

import android.content.DialogInterface;

import com.evrotia.app.ui.dialog.SuggestEditor;

class CompanyNameShowListener implements DialogInterface.OnShowListener {
    final EvaluationFragment fragment;
    final SuggestEditor input;

    CompanyNameShowListener(EvaluationFragment fragment, SuggestEditor input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        input.focusEditor();
    }
}
