/*
 * Click handler that forwards every click, whatever the view, to addDialog on the
 * MyResumeActivity_ it was built with.
 */
package com.evrotia.app.activities;

import android.view.View;

class AddDialogClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    AddDialogClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addDialog();
    }
}
