/*
 * Click handler that makes the stored LoginActivity_ show its register form and highlight the
 * register tab.
 */
package com.evrotia.app.activities;

import android.view.View;

class ShowRegisterClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    ShowRegisterClickListener(LoginActivity_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.showRegisterForm();
    }
}
