/*
 * Holds the SubmitSuggestionActivity_ it was built with and uses it for every click.
 */
package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards a click to the activity's submitComment method.
 */
class SubmitSuggestionClickListener implements View.OnClickListener {
    final SubmitSuggestionActivity_ activity;

    SubmitSuggestionClickListener(SubmitSuggestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
