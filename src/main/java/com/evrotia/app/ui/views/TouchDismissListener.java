/*
 * Hides the HomeFragment's starter guide on any touch event. It returns true, so the event is
 * consumed and the touched view's own touch handling never runs.
 */
package com.evrotia.app.ui.views;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final HomeFragment fragment;

    TouchDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.setStarterGuideVisible(false);
        return true;
    }

}
