/*
 * Each run passes the stored LoginActivity_ to that class's static access$2700 method.
 */
package com.evrotia.app.activities;

class LoginRefreshRunnable implements Runnable {
    final LoginActivity_ loginActivity;

    LoginRefreshRunnable(LoginActivity_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        LoginActivity_.access$2700(loginActivity);
    }
}
