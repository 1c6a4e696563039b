/*
 * Click handler that opens the login screen of the stored MyActivity_ with registration selected.
 */
package com.evrotia.app.activities;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final MyActivity_ myActivity;

    LoginClickListener(MyActivity_ myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onClick(View v) {
        myActivity.openLoginToRegister();
    }
}
