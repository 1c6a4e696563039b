/*
 * The last starter page's button goes to the main screen if loading has finished. Otherwise it
 * hides itself, shows the loading view and sets started, as the splash task does.
 */
package com.evrotia.app.activities;

import android.view.View;

class WelcomeStarterButtonClickListener implements View.OnClickListener {
    final WelcomeStarterPagerAdapter adapter;
    final View button;

    WelcomeStarterButtonClickListener(WelcomeStarterPagerAdapter adapter, View button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.loaded) {
            adapter.activity.goToMain();
        } else {
            // INVISIBLE keeps the button's space, so the page layout does not shift.
            button.setVisibility(View.INVISIBLE);
            adapter.activity.loadingView.setVisibility(View.VISIBLE);
            adapter.activity.started = true;
        }
    }
}
