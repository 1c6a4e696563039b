/*
 * Accept handler for the experience dialog: writes the wheel's selected label into the activity's
 * experience field and clears that field's error, so an earlier empty-field error disappears.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;

class ExperienceDialogCallback extends AcceptCallback {
    final ExperiencePicker parent;
    final SingleWheelLayout wheel;

    ExperienceDialogCallback(ExperiencePicker paramExperiencePicker, SingleWheelLayout paramSingleWheelLayout) {
        this.parent = paramExperiencePicker;
        this.wheel = paramSingleWheelLayout;
    }

    @Override
    public void onAccept() {
        this.parent.activity.exprEdit.setText(this.wheel.getValue());
        this.parent.activity.exprEdit.setError(null);
    }
}
