package com.evrotia.app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies endDateText into the edited entry after every change, through the form's
 * syncEndDate.
 */
class EndDateTextWatcher implements TextWatcher {
    final MyWorkExprEditForm_ form;

    EndDateTextWatcher(MyWorkExprEditForm_ form) {
        this.form = form;
    }

    @Override
    public void afterTextChanged(Editable s) {
        form.syncEndDate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
