/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openProgress.
 */
package com.evrotia.app.activities;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    ProgressClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openProgress();
    }
}
