/*
 * Shows a view while playing an animation loaded from a resource on it, and hides it again. As an
 * AutoCompleteAdapter.StateWatcher it shows the view when a load starts and hides it when the load
 * ends. setView must have run with a non-null view before show or hide, because both use the
 * target directly.
 */
package com.evrotia.app.widgets.components;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

/**
 * 控制一个 View 的旋转状态
 * 
 */
public class RotateView implements AutoCompleteAdapter.StateWatcher {
    private View target;
    private Animation rotateAnim;

    public RotateView(View target) {
        if (target != null) {
            this.setView(target);
        }
    }

    public void setView(View target) {
        this.target = target;
        // The animation is loaded from the view's own context, and a linear interpolator keeps its
        // rate even from start to end.
        rotateAnim = AnimationUtils.loadAnimation(target.getContext(), 2131034132);
        rotateAnim.setInterpolator(new LinearInterpolator());
        target.clearAnimation();
    }

    public void show() {
        target.clearAnimation();
        target.startAnimation(rotateAnim);
        target.setVisibility(View.VISIBLE);
    }

    public void hide() {
        target.clearAnimation();
        target.setVisibility(View.GONE);
    }

    @Override
    public void onStartLoad() {
        show();
    }

    @Override
    public void onEndLoad() {
        hide();
    }

    public boolean isShown() {
        // Returns false when no view was ever set, so this is the one method that can be called
        // before setView.
        return target != null && target.getVisibility() == View.VISIBLE;
    }
}
