/*
 * Finishes SlidingPanel.show(): when the content show animation ends, the content becomes visible
 * and state becomes 1, after which hideAnimated accepts a hide.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.view.animation.Animation;

class ContentShowEndListener implements Animation.AnimationListener {
    final SlidingPanel panel;

    ContentShowEndListener(SlidingPanel panel) {
        this.panel = panel;
    }

    public void onAnimationEnd(Animation animation) {
        panel.contentView.setVisibility(View.VISIBLE);
        panel.state = 1;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
