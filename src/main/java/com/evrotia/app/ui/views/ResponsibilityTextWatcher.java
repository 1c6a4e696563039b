package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies responsibilityText into the edited entry after every change, through the form's
 * syncResponsibility.
 */
class ResponsibilityTextWatcher implements TextWatcher {
    final MyWorkExprEditForm_ form;

    ResponsibilityTextWatcher(MyWorkExprEditForm_ form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.syncResponsibility();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
