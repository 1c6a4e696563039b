/*
 * Drives the search progress bar's width from an integer animator. On each frame the animated
 * value becomes the bar's layout width, and the params are set again so the layout refreshes.
 */
package com.evrotia.app.ui.views;

import android.view.ViewGroup;

class ProgressUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

    final SearchProgressBar bar;

    ProgressUpdateListener(final SearchProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(final com.nineoldandroids.animation.ValueAnimator animation) {
        int width = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = bar.progressBar.getLayoutParams();
        params.width = width;
        bar.progressBar.setLayoutParams(params);
    }
}
