/*
 * Shows a search progress bar whose inner surface view widens as its layout width is animated.
 * afterViews must run once the text and surface views are bound, because it works out the full bar
 * width from the screen width and builds the animator. startAnimation then grows the surface
 * slowly toward 97% of that width. endAnimation brings it to the full width and swaps the label. A
 * state counter keeps each of these steps to a single run.
 */
package com.evrotia.app.recruitment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

public class RecruitmentSearchProgressView extends RelativeLayout {
    TextView text;
    View background;
    View surface;

    private ValueAnimator anim;

    /**
     * 0 means not started, 1 growing, 2 finished; startAnimation and endAnimation only ever move
     * it forward, one step each.
     */
    private int state = 0;
    private int maxWidth;

    public RecruitmentSearchProgressView(Context context) {
        super(context);
    }

    public RecruitmentSearchProgressView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitmentSearchProgressView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void afterViews() {
        if (! isInEditMode()) {
            this.text.setText("正在搜索");
            int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.recruitment_search_progress_margin);
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // The full bar width is the screen width less the margin on both sides, e.g. 1080 px
            // with a 30 px margin gives 1020.
            maxWidth = width - padding - padding;

            // Animates from the surface's current measured width up to 97% of the full width, so
            // the bar stops short until endAnimation runs; 1020 gives (int) 989.4 = 989.
            anim = ValueAnimator.ofInt(surface.getMeasuredWidth(), (int) (maxWidth * 0.97));
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = surface.getLayoutParams();
                    // Each frame writes the animated value into the surface's layout width and
                    // reapplies the params so the new width is laid out.
                    layoutParams.width = val;
                    surface.setLayoutParams(layoutParams);
                }
            });
        }
    }

    public void startAnimation() {
        if (state == 0) {
            state = 1;
            anim.setInterpolator(new DecelerateInterpolator(2));
            // A decelerate factor of 2 over 30 seconds makes the bar move fast at first and crawl
            // as it nears the 97% mark.
            anim.setDuration(30000);
            anim.start();
        }
    }

    public void endAnimation() {
        if (state == 1) {
            state = 2;
            // Cancelling stops the slow run at its current width, and the short 300 ms run starts
            // from that width and goes to the full width.
            anim.cancel();
            anim.setIntValues(surface.getMeasuredWidth(), maxWidth);
            anim.setDuration(300);
            anim.start();
            this.text.setText("已完成搜索");
        }
    }
}
