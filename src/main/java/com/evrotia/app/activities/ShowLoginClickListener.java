/*
 * Click handler that makes the stored LoginActivity_ show its login form and highlight the login
 * tab.
 */
package com.evrotia.app.activities;

import android.view.View;

class ShowLoginClickListener implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    ShowLoginClickListener(LoginActivity_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.showLoginForm();
    }
}
