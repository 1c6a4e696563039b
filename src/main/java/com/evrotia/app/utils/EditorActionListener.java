/*
 * Adapts TextView editor events to an EditorActionCallback, calling it for the configured action
 * code, the Done action or an Enter key press.
 */
package com.evrotia.app.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {

    final int actionCode;
    final EditorActionCallback callback;

    EditorActionListener(int actionCode, EditorActionCallback callback) {
        this.actionCode = actionCode;
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Enter is matched only on key down, so a press with its up event fires the callback once.
        if (actionId == actionCode
                || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event
                        .getAction() == KeyEvent.ACTION_DOWN)) {
            if (callback != null) {
                callback.onEditorAction(v, actionId);
            }
        }
        // Returning false leaves the event unconsumed, so the TextView's default handling still
        // runs.
        return false;
    }

}
