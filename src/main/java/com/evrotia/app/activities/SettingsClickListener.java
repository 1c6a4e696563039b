/*
 * Click handler that opens the settings screen of the stored MyActivity_.
 */
package com.evrotia.app.activities;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MyActivity_ myActivity;

    SettingsClickListener(MyActivity_ myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.openSettings();
    }
}
