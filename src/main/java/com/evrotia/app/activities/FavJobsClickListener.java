/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openFavJobs.
 */
package com.evrotia.app.activities;

import android.view.View;

class FavJobsClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    FavJobsClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openFavJobs();
    }
}
