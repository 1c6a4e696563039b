/*
 * Shows the soft keyboard for the stored view whenever it gains focus; focus loss does nothing.
 */
package com.evrotia.app.utils;

import android.view.View;

final class FocusKeyboardListener implements View.OnFocusChangeListener {

    final View view;

    FocusKeyboardListener(View view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            DeviceUtils.showKeyboard(view.getContext(), view);
        }
    }

}
