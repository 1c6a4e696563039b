/*
 * Treats any editor action, whatever its actionId, like pressing the dialog's accept button, so
 * the same acceptance checks run either way.
 */
package com.evrotia.app.fragments;

import android.widget.TextView;

import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.EditorActionCallback;

class TextCheckListener implements EditorActionCallback {
    final EvaluationFragment fragment;
    final SimpleDialog dialog;

    TextCheckListener(EvaluationFragment fragment, SimpleDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onEditorAction(TextView v, int actionId) {
        dialog.onAcceptClicked();
    }
}
