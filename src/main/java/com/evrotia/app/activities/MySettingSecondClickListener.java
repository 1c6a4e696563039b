package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards a settings row click to logout on the activity.
 */
class MySettingSecondClickListener implements View.OnClickListener {
    final MySettingActivity_ activity;

    MySettingSecondClickListener(MySettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logout();
    }
}
