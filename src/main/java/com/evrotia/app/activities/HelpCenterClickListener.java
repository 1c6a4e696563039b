/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openHelpCenter.
 */
package com.evrotia.app.activities;

import android.view.View;

class HelpCenterClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    HelpCenterClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openHelpCenter();
    }
}
