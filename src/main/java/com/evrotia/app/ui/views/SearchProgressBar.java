/*
 * Search progress bar whose inner bar width is animated. prepareAnimation sets the status text,
 * computes the full width and builds the animator. startProgress then slowly grows the bar toward
 * 97% of that width. completeProgress finishes it at full width and reports completion. The state
 * field lets each step run only once and in that order.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class SearchProgressBar extends RelativeLayout {

    View progressBar;

    TextView statusText;

    View leftMarker;

    public SearchProgressBar(Context context) {
        super(context);
    }

    public SearchProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private com.nineoldandroids.animation.ValueAnimator animator;

    private int maxWidth;
    // 0: init
    // 1: animating
    // 2: completed
    private int state = 0;

    void prepareAnimation() {
        if (!isInEditMode()) {
            statusText.setText("正在搜索");
            int parentPadding = getContext().getResources().getDimensionPixelOffset(
                    R.dimen.recruitment_search_progress_margin);

            // The full width is the screen width minus the margin on both sides. For example, 1080
            // px with a 24 px margin gives 1032, so the slow phase targets (int)(1032 × 0.97) =
            // 1001.
            maxWidth = getContext().getResources().getDisplayMetrics().widthPixels
                    - parentPadding - parentPadding;

            animator = com.nineoldandroids.animation.ValueAnimator.ofInt(progressBar.getMeasuredWidth(), (int) (maxWidth * 0.97));
            animator.addUpdateListener(new ProgressUpdateListener(this));
        }
    }

    public void startProgress() {
        // This relies on the animator that prepareAnimation builds, so that method has to run
        // first.
        if (state == 0) {
            state = 1;
            animator.setInterpolator(new DecelerateInterpolator(2.0f));
            // 600 × 50 = 30000 ms with strong deceleration, so the bar slows down sharply as it
            // nears 97%.
            animator.setDuration(600 * 50);
            animator.start();
        }
    }

    public void completeProgress() {
        if (state == 1) {
            state = 2;
            // The animator is cancelled and restarted from the current measured width, so the
            // final 300 ms run starts where the slow phase stopped.
            animator.cancel();
            animator.setIntValues(progressBar.getMeasuredWidth(), maxWidth);
            animator.setDuration(300);
            animator.start();
            statusText.setText("已完成搜索");
        }
    }
}
