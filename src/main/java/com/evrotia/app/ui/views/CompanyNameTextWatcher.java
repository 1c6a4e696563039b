package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies companyName into the edited entry after every change, through the form's
 * syncCompanyName.
 */
class CompanyNameTextWatcher implements TextWatcher {
    final MyWorkExprEditForm_ form;

    CompanyNameTextWatcher(MyWorkExprEditForm_ form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.syncCompanyName();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
