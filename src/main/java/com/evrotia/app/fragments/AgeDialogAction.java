/*
 * Accept handler for the age dialog. It reads the picker's value when the user accepts, but it
 * does not query right away. It installs a dismiss listener that carries the value, so the age
 * query runs only once the dialog is dismissed.
 */
package com.evrotia.app.fragments;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.dialog.YearPickerView;

class AgeDialogAction extends AcceptCallback {
    final EvaluationFragment fragment;
    final YearPickerView picker;
    final SimpleDialog dialog;

    AgeDialogAction(EvaluationFragment fragment,
            YearPickerView picker, SimpleDialog dialog) {
        this.fragment = fragment;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onAccept() {
        final int expr = picker.getValue();
        dialog.setOnDismissListener(new AgeDismissListener(this,
                expr));
    }
}
