/*
 * Waits three seconds on a background thread, then on the main thread decides where to go using
 * the boolean passed to execute. It shares the loaded and started flags with the activity and the
 * starter button listener.
 */
package com.evrotia.app.activities;

import android.os.AsyncTask;
import android.view.View;

class WelcomeSplashTask extends AsyncTask<Boolean, Boolean, Boolean> {
    final WelcomeActivity activity;

    WelcomeSplashTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Boolean... params) {
        try {
            // If the wait is interrupted, it ends early and the result is still returned.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Needs at least one argument passed to execute.
        return params[0];
    }

    @Override
    protected void onPostExecute(Boolean shouldShowWelcomePage) {
        // Three outcomes: show the welcome pages, go to the main screen if loading has finished,
        // or show the loading view and set started.
        if (shouldShowWelcomePage) {
            activity.loadingView.setVisibility(View.GONE);
            activity.showWelcomePage();
        } else if (activity.loaded) {
            activity.goToMain();
        } else {
            activity.loadingView.setVisibility(View.VISIBLE);
            // started records that the splash wait is over while data is still loading.
            activity.started = true;
        }
    }
}
