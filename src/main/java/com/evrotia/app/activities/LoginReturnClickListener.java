/*
 * Click listener that ignores the clicked view and asks MyActivity_ to run openLoginAndReturn.
 */
package com.evrotia.app.activities;

import android.view.View;

class LoginReturnClickListener implements View.OnClickListener {
    final MyActivity_ activity;

    LoginReturnClickListener(MyActivity_ paramMyActivity_) {
        this.activity = paramMyActivity_;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.openLoginAndReturn();
    }
}
