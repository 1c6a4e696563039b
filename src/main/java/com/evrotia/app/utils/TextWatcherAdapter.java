/*
 * Supplies empty before and after callbacks, so subclasses only implement onTextChanged.
 */
package com.evrotia.app.utils;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherAdapter implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
