/*
 * Click listener that calls selectMale on its MyBasicInfoActivity_ for every click, whatever view
 * fired it.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyBasicInfoSelectClickListener implements View.OnClickListener {
    final MyBasicInfoActivity_ activity;

    MyBasicInfoSelectClickListener(MyBasicInfoActivity_ paramMyBasicInfoActivity_) {
        this.activity = paramMyBasicInfoActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.selectMale();
    }
}
