/*
 * Receives the result code a DialogContainer recorded when its dialog closed.
 */
package com.evrotia.app.ui.dialog;

public interface DismissCallback {
    void onDismissed(int result);
}
