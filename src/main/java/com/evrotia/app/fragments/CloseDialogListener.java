/*
 * Lets the editor's keyboard action submit the dialog. Every action is handled as a press of the
 * dialog's accept button.
 */
package com.evrotia.app.fragments;

import android.widget.TextView;

import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.utils.EditorActionCallback;

class CloseDialogListener implements EditorActionCallback {
    final EvaluationFragment fragment;
    final SimpleDialog dialog;

    CloseDialogListener(EvaluationFragment fragment, SimpleDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onEditorAction(TextView view, int actionId) {
        // actionId is ignored, so any editor action, not only a specific key, triggers accept.
        dialog.onAcceptClicked();
    }
}
