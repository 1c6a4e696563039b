/*
 * Callback with no arguments, fired by InputCheckView.notifyInputChanged; the listener reads the
 * text itself.
 */
package com.evrotia.app.ui.views;

public interface InputChangeListener {
    void onInputChanged();
}
