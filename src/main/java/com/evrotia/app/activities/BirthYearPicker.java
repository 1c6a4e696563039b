/*
 * Shows a dialog with a wheel of birth years and wires its accept button to
 * BirthYearDialogCallback, which writes the choice into the activity's birth field.
 */
package com.evrotia.app.activities;

import android.util.Pair;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.DateWheelLayout;
import com.evrotia.app.ui.views.wheel.InflatedSingleWheelLayout;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;
import com.evrotia.app.utils.DialogTrigger;

import java.util.ArrayList;

class BirthYearPicker implements DialogTrigger {
    final BasicInfoEditActivity activity;

    BirthYearPicker(BasicInfoEditActivity paramBasicInfoEditActivity) {
        this.activity = paramBasicInfoEditActivity;
    }

    @Override
    public void showDialog() {
        ArrayList localArrayList = new ArrayList();
        // Years run newest first, from ten years before DateWheelLayout.CURRENT_YEAR down to 1944
        // inclusive, giving CURRENT_YEAR - 1953 entries; if CURRENT_YEAR - 10 were 1950, the wheel
        // would offer seven years, 1950 down to 1944.
        for (int i = DateWheelLayout.CURRENT_YEAR - 10; i >= 1944; i--) {
            localArrayList.add(new Pair(String.valueOf(i), null));
        }
        // The current field text and a unit suffix go to the wheel; the same wheel instance goes
        // to the callback so it can read the value at accept time.
        SingleWheelLayout localSingleWheelLayout = InflatedSingleWheelLayout.create(this.activity, localArrayList, this.activity.birthEdit.getText(), "年");
        SimpleDialog localSimpleDialog = new SimpleDialog(this.activity);
        localSimpleDialog.setTitleText("请选择您的出生年份");
        localSimpleDialog.setContentBody(localSingleWheelLayout, this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_date_list_height));
        localSimpleDialog.setAcceptCallback(new BirthYearDialogCallback(this, localSingleWheelLayout));
        localSimpleDialog.show();
    }
}
