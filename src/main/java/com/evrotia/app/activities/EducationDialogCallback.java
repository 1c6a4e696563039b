/*
 * Accept handler for the education dialog: puts the wheel's selected label into the activity's
 * education field and clears that field's error, so an earlier empty-field error disappears.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;

class EducationDialogCallback extends AcceptCallback {
    final EducationPicker parent;
    final SingleWheelLayout wheel;

    EducationDialogCallback(EducationPicker paramEducationPicker, SingleWheelLayout paramSingleWheelLayout) {
        this.parent = paramEducationPicker;
        this.wheel = paramSingleWheelLayout;
    }

    @Override
    public void onAccept() {
        this.parent.activity.eduEdit.setText(this.wheel.getValue());
        this.parent.activity.eduEdit.setError(null);
    }
}
