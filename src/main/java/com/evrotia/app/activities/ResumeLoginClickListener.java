/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run requireLoginForResume.
 */
package com.evrotia.app.activities;

import android.view.View;

class ResumeLoginClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    ResumeLoginClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.requireLoginForResume();
    }
}
