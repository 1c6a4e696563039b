/*
 * On touch down, opens the dialog if the view already has focus and otherwise only focuses it, so
 * the first tap focuses the view and the next tap opens the dialog.
 */
package com.evrotia.app.utils;

import android.view.MotionEvent;
import android.view.View;

final class TouchDialogListener implements View.OnTouchListener {

    final DialogTrigger dialogTrigger;

    TouchDialogListener(DialogTrigger dialogTrigger) {
        this.dialogTrigger = dialogTrigger;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (v.isFocused()) {
                dialogTrigger.showDialog();
            } else {
                ViewUtils.requestFocusSafe(v);
            }
            // Returning true consumes the down event; all other actions return false.
            return true;
        default:
            return false;
        }
    }

}
