/*
 * Accept handler for the birth-year dialog: copies the wheel's chosen value into the activity's
 * birth field and clears any error shown on it, so an earlier validation failure goes away once a
 * year is picked.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;

class BirthYearDialogCallback extends AcceptCallback {
    final BirthYearPicker parent;
    final SingleWheelLayout wheel;

    BirthYearDialogCallback(BirthYearPicker paramBirthYearPicker, SingleWheelLayout paramSingleWheelLayout) {
        this.parent = paramBirthYearPicker;
        this.wheel = paramSingleWheelLayout;
    }

    @Override
    public void onAccept() {
        this.parent.activity.birthEdit.setText(this.wheel.getValue());
        this.parent.activity.birthEdit.setError(null);
    }
}
