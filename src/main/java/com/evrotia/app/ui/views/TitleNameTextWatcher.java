package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies titleName into the edited entry after every change, through the form's
 * syncTitleName.
 */
class TitleNameTextWatcher implements TextWatcher {
    final MyWorkExprEditForm_ form;

    TitleNameTextWatcher(MyWorkExprEditForm_ form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.syncTitleName();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
