/*
 * Click handler that forwards any click to import58 on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class Import58ClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    Import58ClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.import58();
    }
}
