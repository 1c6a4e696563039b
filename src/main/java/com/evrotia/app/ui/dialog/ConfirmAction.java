/*
 * Callback for a dialog's accept button: isAcceptable gates the press, defaulting to true, and
 * onConfirm performs it.
 */
package com.evrotia.app.ui.dialog;

public abstract class ConfirmAction {
    protected boolean isAcceptable() {
        return true;
    }

    protected abstract void onConfirm();
}
