/*
 * Accept handler wired up by showTitleDialog. It checks the entered text and, on accept, captures
 * the text with its suggestion id. The title query itself runs only when the dialog is dismissed.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.SuggestEditor;

class CompanyNameDialogAction extends AcceptCallback {
    final EvaluationFragment fragment;
    final SuggestEditor input;
    final SimpleDialog dialog;

    CompanyNameDialogAction(EvaluationFragment fragment,
            SuggestEditor input, SimpleDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onAccept() {
        final String title = input.getText();
        final String titleId = input.getTextId();
        dialog.setOnDismissListener(new CompanyNameDismissListener(this,
                title, titleId));
    }

    @Override
    protected boolean isAcceptable() {
        // Text of length one or less is cleared and rejected. For example, "A" (length 1) empties
        // the field and returns false, while "AB" is accepted.
        if (input.getText().length() <= 1) {
            input.clearText();
            return false;
        }
        return true;
    }
}
