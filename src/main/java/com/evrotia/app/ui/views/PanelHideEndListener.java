/*
 * When the panel's hide animation ends, this makes the whole SlidingPanel invisible and returns
 * state to 0, so show() can run again.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

class PanelHideEndListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    PanelHideEndListener(SlidingPanel panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.INVISIBLE);
        panel.state = 0;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
