package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Tells the checker's input change listener after every change of the input text.
 */
class InputTextWatcher implements TextWatcher {
    final EditTextWithChecker_ checker;

    InputTextWatcher(EditTextWithChecker_ checker) {
        this.checker = checker;
    }

    @Override
    public void afterTextChanged(Editable s) {
        checker.notifyInputChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
