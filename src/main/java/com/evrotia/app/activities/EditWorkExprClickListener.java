/*
 * Click handler that forwards any click to editWorkExpr on the MyResumeActivity_ passed in at
 * construction.
 */
package com.evrotia.app.activities;

import android.view.View;

class EditWorkExprClickListener implements View.OnClickListener {
    final MyResumeActivity_ activity;

    EditWorkExprClickListener(MyResumeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editWorkExpr();
    }
}
