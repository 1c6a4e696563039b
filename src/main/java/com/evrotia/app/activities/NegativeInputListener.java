/*
 * Re-validates the weaknesses input on every change, so its tip shows how many characters are
 * still needed or clears once the minimum is met.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.views.InputChangeListener;

class NegativeInputListener implements InputChangeListener {
    final CommentSubmitActivity activity;

    NegativeInputListener(CommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged() {
        activity.validateInput(activity.weaknessesInput);
    }
}
