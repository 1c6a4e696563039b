/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openSubscribedTopics.
 */
package com.evrotia.app.activities;

import android.view.View;

class SubscribedTopicsClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    SubscribedTopicsClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openSubscribedTopics();
    }
}
