/*
 * Click handler that forwards a cancel tap to the suggestion activity's cancel method.
 */
package com.evrotia.app.activities;

import android.view.View;

class SubmitSuggestionCancelListener implements View.OnClickListener {
    final SubmitSuggestionActivity_ activity;

    SubmitSuggestionCancelListener(SubmitSuggestionActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancel();
    }
}
