/*
 * Slide-in panel driven by state: 0 hidden, 2 animating, 1 shown. show() runs only from 0 and
 * starts the panel and content show animations; the content animation's end listener sets 1.
 * hideAnimated() runs only from 1 and either animates out, with the panel hide listener returning
 * 0, or hides at once. init must run after the views and animations are bound.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.evrotia.app.utils.ExceptionUtil;

public class SlidingPanel extends FrameLayout {

    View topButton;
    View contentView;
    View bottomButton;
    Animation showPanelAnimation;

    Animation contentShowAnimation;
    Animation hidePanelAnimation;
    Animation contentHideAnimation;

    View panelView;
    int state = 0;

    private View.OnClickListener clickListener;

    public SlidingPanel(Context context) {
        super(context);
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHandler(View.OnClickListener listener) {
        clickListener = listener;
    }

    public int getState() {
        return state;
    }

    public boolean hide() {
        return hideAnimated(true);
    }

    void init() {
        if (isInEditMode()) {
            return;
        }
        state = 0;
        contentView.setVisibility(INVISIBLE);
        panelView.setVisibility(INVISIBLE);

        showPanelAnimation
                .setAnimationListener(new PanelShowEndListener(this));
        contentShowAnimation
                .setAnimationListener(new ContentShowEndListener(this));
        hidePanelAnimation
                .setAnimationListener(new PanelHideEndListener(this));
    }

    public boolean hideAnimated(boolean animated) {
        // Refuses while hidden or mid-animation, returning false.
        if (state != 1) {
            return false;
        }

        // State stays 2 until PanelHideEndListener sets 0; contentHideAnimation has no listener,
        // so the panel animation decides when hiding ends.
        if (animated) {
            state = 2;
            contentView.setVisibility(INVISIBLE);
            contentView.clearAnimation();
            contentView.startAnimation(contentHideAnimation);

            hidePanel();
        } else {
            contentView.setVisibility(INVISIBLE);
            panelView.setVisibility(INVISIBLE);
            SlidingPanel.this.setVisibility(INVISIBLE);
            state = 0;
        }
        return true;
    }

    void hidePanel() {
        // If starting the animation throws, its end listener may never run, so the catch hides the
        // views and sets 0; otherwise state would stay 2 and show() would always refuse.
        try {
            panelView.setVisibility(INVISIBLE);
            panelView.clearAnimation();
            panelView.startAnimation(hidePanelAnimation);
        } catch (Exception ex) {
            ExceptionUtil.printException(ex);

            try {
                panelView.setVisibility(INVISIBLE);
                SlidingPanel.this.setVisibility(INVISIBLE);
            } catch (Exception e2) {
            }
            state = 0;
        }
    }

    void hideFromMenu() {
        hide();
    }

    void animateContentShow() {
        contentView.clearAnimation();
        contentView.startAnimation(contentShowAnimation);
    }

    /**
     * Passes topButton as the clicked view so a shared handler can tell top from bottom; does
     * nothing while no handler is set.
     */
    void notifyTopClick() {
        if (clickListener != null) {
            clickListener.onClick(topButton);
        }
    }

    void notifyBottomClick() {
        if (clickListener != null) {
            clickListener.onClick(bottomButton);
        }
    }

    public boolean show() {
        // Only a fully hidden panel can be shown; during any animation or while shown this returns
        // false.
        if (state != 0) {
            return false;
        }

        state = 2;
        SlidingPanel.this.setVisibility(VISIBLE);
        panelView.clearAnimation();
        panelView.startAnimation(showPanelAnimation);

        animateContentShow();
        return true;
    }
}
