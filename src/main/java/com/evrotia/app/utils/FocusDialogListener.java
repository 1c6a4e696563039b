/*
 * Opens a dialog through a DialogTrigger when the bound TextView gains focus.
 */
package com.evrotia.app.utils;

import android.view.View;
import android.widget.TextView;

final class FocusDialogListener implements View.OnFocusChangeListener {

    final TextView view;
    final DialogTrigger dialogTrigger;

    FocusDialogListener(TextView view, DialogTrigger dialogTrigger) {
        this.view = view;
        this.dialogTrigger = dialogTrigger;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The identity check ignores other views this listener is attached to, and focus loss does
        // nothing.
        if (view == v && hasFocus) {
            dialogTrigger.showDialog();
        }
    }

}
