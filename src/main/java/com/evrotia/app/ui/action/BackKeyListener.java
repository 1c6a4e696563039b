/*
 * View key listener that finishes the given activity on Back and returns false for every other
 * key, leaving those keys unhandled.
 */
package com.evrotia.app.ui.action;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {

    BackKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            // Returning true marks the Back key as consumed.
            return true;
        } else {
            return false;
        }
    }

    final Activity activity;
}
