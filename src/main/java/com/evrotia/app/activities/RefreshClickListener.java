/*
 * Keeps a MainActivity reference so that a click on its view pops up that activity's tabMenu.
 */
package com.evrotia.app.activities;

import android.view.View;

/**
 * Forwards the click to tabMenu.show().
 */
class RefreshClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    RefreshClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.tabMenu.show();
    }
}
