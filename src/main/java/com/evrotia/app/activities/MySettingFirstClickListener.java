package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards a settings row click to changePassword on the activity.
 */
class MySettingFirstClickListener implements View.OnClickListener {
    final MySettingActivity_ activity;

    MySettingFirstClickListener(MySettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.changePassword();
    }
}
