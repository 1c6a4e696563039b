/*
 * On click, finishes the Activity that hosts the navigation bar; the bar's context must be that
 * Activity for the cast to succeed.
 */
package com.evrotia.app.ui.views;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NavigationBar bar;

    CloseClickListener(final NavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(final View view) {
        ((Activity) bar.getContext()).finish();
    }
}
