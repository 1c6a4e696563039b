package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies startDateText into the edited entry after every change, through the form's
 * syncStartDate.
 */
class StartDateTextWatcher implements TextWatcher {
    final MyWorkExprEditForm_ form;

    StartDateTextWatcher(MyWorkExprEditForm_ form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.syncStartDate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
