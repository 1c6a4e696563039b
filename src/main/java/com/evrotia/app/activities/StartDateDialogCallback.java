/*
 * Accept handler for the start-date dialog: writes the wheel's date into the start field and, only
 * when the end field is empty, derives an end date from it. An end date that is already set is
 * left as it is; save's date-range check compares the two.
 */
package com.evrotia.app.activities;

import android.text.TextUtils;

import com.evrotia.app.ui.dialog.AcceptCallback;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;
import com.evrotia.app.utils.DateFormatUtils;
import com.evrotia.app.utils.ExceptionUtil;

import java.util.Date;

class StartDateDialogCallback extends AcceptCallback {
    final StartDatePicker parent;
    final DateWheelLayout wheel;

    StartDateDialogCallback(StartDatePicker paramStartDatePicker, DateWheelLayout paramDateWheelLayout) {
        this.parent = paramStartDatePicker;
        this.wheel = paramDateWheelLayout;
    }

    @Override
    protected void onAccept() {
        this.wheel.setDateText(this.parent.activity.startDateText, false);
        String str = this.parent.activity.endDateText.getText().toString();
        if (TextUtils.isEmpty(str)) {
            // Pre-fill the end date four years after the chosen start date.
            try {
                Date localDate = DateFormatUtils.parseMonth(this.parent.activity.startDateText.getText().toString());
                // getYear counts from 1900, yet adding 4 to it still moves the date exactly four
                // years with the month unchanged; a parse or format failure is only logged, and
                // the end field stays empty.
                localDate.setYear(4 + localDate.getYear());
                this.parent.activity.endDateText.setText(DateFormatUtils.formatMonth(localDate));
            } catch (Throwable localThrowable) {
                ExceptionUtil.printException(localThrowable);
            }
        }
    }
}
