/*
 * Connects a search field to SearchTabsActivity. Only afterTextChanged acts, and it calls
 * refreshSearch with no arguments, so the activity must read the current input text itself.
 */
package com.evrotia.app.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs the activity's refreshSearch after every change of the search input.
 */
class SearchInputWatcher implements TextWatcher {
    final SearchTabsActivity activity;

    SearchInputWatcher(SearchTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires once per edit, after the Editable already holds the new text.
        activity.refreshSearch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
