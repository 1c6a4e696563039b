package com.evrotia.app.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes the new text as the query and refilters the suggestions, unless the owner blocks
 * completion (while it sets the text itself).
 */
class SuggestTextWatcher implements TextWatcher {

    final SuggestEditor owner;

    SuggestTextWatcher(SuggestEditor owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner.blockCompletion) {
            return;
        }
        owner.query = s.toString();
        owner.refreshFilter();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
