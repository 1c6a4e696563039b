/*
 * Opens the education dialog for BasicInfoEditActivity. The wheel holds fixed labels and is seeded
 * with the field's current text, shown in a titled dialog sized from a dimension resource, and
 * wired to EducationDialogCallback.
 */
package com.evrotia.app.activities;

import android.util.Pair;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.InflatedSingleWheelLayout;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;
import com.evrotia.app.utils.DialogTrigger;

import java.util.ArrayList;

class EducationPicker implements DialogTrigger {
    final BasicInfoEditActivity activity;

    EducationPicker(BasicInfoEditActivity paramBasicInfoEditActivity) {
        this.activity = paramBasicInfoEditActivity;
    }

    @Override
    public void showDialog() {
        // Ten labels in display order, each paired with null; the chosen label text is what save
        // later sends as edu, so editing a label changes the value sent to the server.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new Pair("初中", null));
        localArrayList.add(new Pair("高中", null));
        localArrayList.add(new Pair("中技", null));
        localArrayList.add(new Pair("中专", null));
        localArrayList.add(new Pair("大专", null));
        localArrayList.add(new Pair("本科", null));
        localArrayList.add(new Pair("硕士", null));
        localArrayList.add(new Pair("MBA", null));
        localArrayList.add(new Pair("博士", null));
        localArrayList.add(new Pair("其他", null));
        // Passes null for the suffix, whereas the birth-year wheel passes a unit.
        SingleWheelLayout localSingleWheelLayout = InflatedSingleWheelLayout.create(this.activity, localArrayList, this.activity.eduEdit.getText(), null);
        SimpleDialog localSimpleDialog = new SimpleDialog(this.activity);
        localSimpleDialog.setTitleText("请选择您的最高学历");
        localSimpleDialog.setContentBody(localSingleWheelLayout, this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_date_list_height));
        localSimpleDialog.setAcceptCallback(new EducationDialogCallback(this, localSingleWheelLayout));
        localSimpleDialog.show();
    }
}
