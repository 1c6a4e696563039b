/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openCityPicker.
 */
package com.evrotia.app.activities;

import android.view.View;

class CityPickerClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    CityPickerClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openCityPicker();
    }
}
