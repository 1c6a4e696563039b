package com.evrotia.app.activities;

/**
 * Posts-friendly wrapper that redraws whichever form registerSelected picks.
 */
class LoginRefreshRunnable implements Runnable {
    final LoginActivity_ loginActivity;

    LoginRefreshRunnable(LoginActivity_ loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        loginActivity.refreshForm();
    }
}
