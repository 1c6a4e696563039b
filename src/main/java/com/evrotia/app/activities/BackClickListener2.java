/*
 * Forwards each click on its view to the stored LoginActivity_'s back method.
 */
package com.evrotia.app.activities;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final LoginActivity_ loginActivity;

    BackClickListener2(LoginActivity_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.back();
    }
}
