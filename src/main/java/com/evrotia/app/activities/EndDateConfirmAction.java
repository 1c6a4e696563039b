/*
 * Accept handler for the end-date dialog: on confirm it asks the date picker to write its chosen
 * date into the activity's endDateText, which it reaches through the handler.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;

class EndDateConfirmAction extends AcceptCallback {
    final EndDateDialogHandler handler;
    final DateWheelLayout picker;

    EndDateConfirmAction(EndDateDialogHandler handler, DateWheelLayout picker) {
        this.handler = handler;
        this.picker = picker;
    }

    @Override
    protected void onAccept() {
        picker.setDateText(handler.activity.endDateText, true);
    }
}
