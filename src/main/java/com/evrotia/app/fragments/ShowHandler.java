/*
 * Dialog show listener that puts focus in the SuggestEditor's text field as soon as the dialog
 * appears, so typing can start without a tap.
 */
package com.evrotia.app.fragments;

import android.content.DialogInterface;

import com.evrotia.app.ui.dialog.SuggestEditor;

class ShowHandler implements DialogInterface.OnShowListener {
    final EvaluationFragment fragment;
    final SuggestEditor input;

    ShowHandler(EvaluationFragment fragment, SuggestEditor input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        input.focusEditor();
    }
}
