/*
 * Click listener that calls save on its MyBasicInfoActivity_ for every click, whatever view fired
 * it.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyBasicInfoSaveClickListener implements View.OnClickListener {
    final MyBasicInfoActivity_ activity;

    MyBasicInfoSaveClickListener(MyBasicInfoActivity_ paramMyBasicInfoActivity_) {
        this.activity = paramMyBasicInfoActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.save();
    }
}
