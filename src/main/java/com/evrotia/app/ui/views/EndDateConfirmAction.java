/*
 * Dialog accept handler that writes the picker's date into the end-date field, passing true where
 * the start-date action passes false.
 */
package com.evrotia.app.ui.views;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;

class EndDateConfirmAction extends AcceptCallback {
    final EndDateTouchListener touchListener;
    final DateWheelLayout picker;

    EndDateConfirmAction(
            EndDateTouchListener touchListener, DateWheelLayout picker) {
        this.touchListener = touchListener;
        this.picker = picker;
    }

    @Override
    protected void onAccept() {
        picker.setDateText(touchListener.view.endDateText, true);
    }
}
