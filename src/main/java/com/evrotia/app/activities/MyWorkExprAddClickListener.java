/*
 * Forwards a view click to addNewItem on MyWorkExprActivity_, and keeps that activity for the
 * listener's lifetime.
 */
package com.evrotia.app.activities;

import android.view.View;

class MyWorkExprAddClickListener implements View.OnClickListener {
    final MyWorkExprActivity_ activity;

    MyWorkExprAddClickListener(MyWorkExprActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addNewItem();
    }
}
