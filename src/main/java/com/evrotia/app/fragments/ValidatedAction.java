/*
 * Accept callback for the evaluation input dialog: isAcceptable rejects text of at most one
 * character and clears the editor, and onAccept captures the text and id into a DismissHandler so
 * the query runs after the dialog closes.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.SuggestEditor;

class ValidatedAction extends AcceptCallback {
    final EvaluationFragment fragment;
    final SuggestEditor input;
    final SimpleDialog dialog;

    ValidatedAction(EvaluationFragment fragment, SuggestEditor input, SimpleDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onAccept() {
        String name = input.getText();
        String id = input.getTextId();
        // Only registers the dismiss listener; the query waits until the dialog is dismissed.
        dialog.setOnDismissListener(new DismissHandler(this, name, id));
    }

    @Override
    protected boolean isAcceptable() {
        boolean acceptable = true;
        // For example, a one-character entry has length 1, so it is rejected and cleared, while a
        // two-character entry passes.
        if (input.getText().length() <= 1) {
            acceptable = false;
            input.clearText();
        }
        return acceptable;
    }
}
