/*
 * Click handler that forwards any click to save on the MyEduDetailActivity_ given at construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final MyEduDetailActivity_ activity;

    SaveClickListener(MyEduDetailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
