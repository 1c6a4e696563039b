/*
 * Re-validates the strengths input through validateInput on every change, so its
 * remaining-characters tip stays current.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.views.InputChangeListener;

class PositiveInputListener implements InputChangeListener {
    final CommentSubmitActivity activity;

    PositiveInputListener(CommentSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged() {
        activity.validateInput(activity.strengthsInput);
    }
}
