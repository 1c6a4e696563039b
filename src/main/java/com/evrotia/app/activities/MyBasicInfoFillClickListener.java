/*
 * Click listener that calls selectFemale on its MyBasicInfoActivity_ for every click, whatever
 * view fired it.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyBasicInfoFillClickListener implements View.OnClickListener {
    final MyBasicInfoActivity_ activity;

    MyBasicInfoFillClickListener(MyBasicInfoActivity_ paramMyBasicInfoActivity_) {
        this.activity = paramMyBasicInfoActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.selectFemale();
    }
}
