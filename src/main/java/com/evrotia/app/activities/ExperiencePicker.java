/*
 * Opens the work-experience dialog for BasicInfoEditActivity. The wheel of fixed labels is seeded
 * with the field's current text, shown in a titled dialog whose height comes from a dimension
 * resource, and wired to ExperienceDialogCallback.
 */
package com.evrotia.app.activities;

import android.util.Pair;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.dialog.SimpleDialog;
import com.evrotia.app.ui.views.wheel.InflatedSingleWheelLayout;
import com.evrotia.app.ui.views.wheel.SingleWheelLayout;
import com.evrotia.app.utils.DialogTrigger;

import java.util.ArrayList;

class ExperiencePicker implements DialogTrigger {
    final BasicInfoEditActivity activity;

    ExperiencePicker(BasicInfoEditActivity paramBasicInfoEditActivity) {
        this.activity = paramBasicInfoEditActivity;
    }

    @Override
    public void showDialog() {
        // Eight labels in display order, each paired with null; the chosen label itself becomes
        // expr in save, so changing a label changes the submitted value.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(new Pair("在读学生", null));
        localArrayList.add(new Pair("应届毕业生", null));
        localArrayList.add(new Pair("1年", null));
        localArrayList.add(new Pair("2年", null));
        localArrayList.add(new Pair("3-4年", null));
        localArrayList.add(new Pair("5-7年", null));
        localArrayList.add(new Pair("8-9年", null));
        localArrayList.add(new Pair("10年以上", null));
        // No suffix is passed, as with the education wheel.
        SingleWheelLayout localSingleWheelLayout = InflatedSingleWheelLayout.create(this.activity, localArrayList, this.activity.exprEdit.getText(), null);
        SimpleDialog localSimpleDialog = new SimpleDialog(this.activity);
        localSimpleDialog.setTitleText("请选择您的工作经验");
        localSimpleDialog.setContentBody(localSingleWheelLayout, this.activity.getResources().getDimensionPixelSize(R.dimen.dialog_date_list_height));
        localSimpleDialog.setAcceptCallback(new ExperienceDialogCallback(this, localSingleWheelLayout));
        localSimpleDialog.show();
    }
}
