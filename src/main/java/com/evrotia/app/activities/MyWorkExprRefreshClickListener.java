/*
 * Forwards a view click to loadWorkExpr on MyWorkExprActivity_, and keeps that activity for the
 * listener's lifetime.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyWorkExprRefreshClickListener implements View.OnClickListener {
    final MyWorkExprActivity_ activity;

    MyWorkExprRefreshClickListener(MyWorkExprActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadWorkExpr();
    }
}
