/*
 * Opens the end-date picker for SchoolEditActivity. A date wheel is seeded from the current
 * endDateText and placed in a SimpleDialog of fixed height. On accept, EndDateConfirmAction copies
 * the selection back into that same field.
 */
package com.evrotia.app.activities;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;
import com.evrotia.app.ui.views.wheel.InflatedDateWheelLayout;
import com.evrotia.app.utils.DialogTrigger;

class EndDateDialogHandler implements DialogTrigger {
    final SchoolEditActivity activity;

    EndDateDialogHandler(SchoolEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showDialog() {
        // 填入当前值
        DateWheelLayout picker = InflatedDateWheelLayout.create(activity);
        picker.setText(activity.endDateText.getText());

        // 显示对话框
        SimpleDialog dialog = new SimpleDialog(activity);
        dialog.setTitleText("请选择结束时间");
        // The content height comes from the dialog_date_list_height dimension, in pixels.
        dialog.setContentBody(picker, activity.getResources().getDimensionPixelSize(
                R.dimen.dialog_date_list_height));
        dialog.setAcceptCallback(new EndDateConfirmAction(this, picker));
        dialog.show();
    }
}
