/*
 * Opens the start-date dialog for SchoolEditActivity: a date wheel seeded with the current start
 * text, shown in a titled dialog whose body height comes from a dimension resource.
 * StartDateDialogCallback receives that same wheel so it can read the chosen date on accept.
 */
package com.evrotia.app.activities;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;
import com.evrotia.app.ui.views.wheel.InflatedDateWheelLayout;
import com.evrotia.app.utils.DialogTrigger;

class StartDatePicker implements DialogTrigger {
    final SchoolEditActivity activity;

    StartDatePicker(SchoolEditActivity paramSchoolEditActivity) {
        this.activity = paramSchoolEditActivity;
    }

    @Override
    public void showDialog() {
        DateWheelLayout localDateWheelLayout = InflatedDateWheelLayout.create(this.activity);
        localDateWheelLayout.setText(this.activity.startDateText.getText());
        SimpleDialog localSimpleDialog = new SimpleDialog(this.activity);
        localSimpleDialog.setTitleText("请选择开始时间");
        localSimpleDialog.setContentBody(localDateWheelLayout, this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_date_list_height));
        localSimpleDialog.setAcceptCallback(new StartDateDialogCallback(this, localDateWheelLayout));
        localSimpleDialog.show();
    }
}
