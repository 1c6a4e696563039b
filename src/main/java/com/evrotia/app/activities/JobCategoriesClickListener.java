/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openJobCategories.
 */
package com.evrotia.app.activities;

import android.view.View;

class JobCategoriesClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    JobCategoriesClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openJobCategories();
    }
}
