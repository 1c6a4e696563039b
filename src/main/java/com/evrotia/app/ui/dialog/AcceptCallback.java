/*
 * Hook that SimpleDialog runs on accept; isAcceptable defaults to true, so accept always goes
 * through unless a subclass overrides it.
 */
package com.evrotia.app.ui.dialog;

public abstract class AcceptCallback {
    protected abstract void onAccept();

    protected boolean isAcceptable() {
        return true;
    }
}
