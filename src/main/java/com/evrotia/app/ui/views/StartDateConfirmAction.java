/*
 * Dialog accept handler that writes the picker's date into the start-date field, passing false
 * where the end-date action passes true.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;

class StartDateConfirmAction extends AcceptCallback {
    final StartDateTouchListener touchListener;
    final DateWheelLayout picker;

    StartDateConfirmAction(
            StartDateTouchListener touchListener, DateWheelLayout picker) {
        this.touchListener = touchListener;
        this.picker = picker;
    }

    @Override
    protected void onAccept() {
        picker.setDateText(touchListener.view.startDateText, false);
    }
}
