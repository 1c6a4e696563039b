/*
 * Dialog key listener that finishes the owning activity on Back rather than just closing the
 * dialog, and consumes that key. Other keys return false, so the dialog handles them as usual.
 */
package com.evrotia.app.ui.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    public DialogBackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            return true;
        } else {
            return false;
        }
    }

    private final Activity activity;

}
