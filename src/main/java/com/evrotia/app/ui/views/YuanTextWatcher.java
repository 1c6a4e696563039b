package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the yuan hint while the field has text and hides it when the field is empty.
 */
class YuanTextWatcher implements TextWatcher {
    final TextView hintView;

    YuanTextWatcher(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        hintView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
