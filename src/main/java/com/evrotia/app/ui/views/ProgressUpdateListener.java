package com.evrotia.app.ui.views;

import android.view.ViewGroup;

/**
 * Applies each animated value as the progress bar's width.
 */
class ProgressUpdateListener implements com.b.a.t {

    final SearchProgressBar bar;

    ProgressUpdateListener(final SearchProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void a(final com.b.a.m animation) {
        // Read as an Integer to match the int endpoints set in SearchProgressBar.
        int width = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = bar.progressBar.getLayoutParams();
        // The layout params are reassigned so the width change takes effect.
        params.width = width;
        bar.progressBar.setLayoutParams(params);
    }
}
