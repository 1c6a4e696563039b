/*
 * When the panel's show animation ends, the inner panel view becomes visible; state is left to
 * ContentShowEndListener, which sets 1.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

class PanelShowEndListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    PanelShowEndListener(SlidingPanel panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animation animation) {
        panel.panelView.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
