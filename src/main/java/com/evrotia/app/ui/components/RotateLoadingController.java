/*
 * Shows a view with a spinning animation and hides it again, and reacts to lifecycle callbacks:
 * pause shows the view, resume hides it.
 */
package com.evrotia.app.ui.components;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.LifecycleCallback;

public class RotateLoadingController implements LifecycleCallback {

  private Animation rotateAnimation;

  private View view;

  /**
   * With a null view nothing is set up, so show or hide need a later setView first.
   */
  public RotateLoadingController(View loadingView) {
    if (loadingView != null) {
      setView(loadingView);
    }
  }

  public void hide() {
    view.clearAnimation();
    view.setVisibility(View.GONE);
  }

  @Override
  public void onPause() {
    show();
  }

  @Override
  public void onResume() {
    hide();
  }

  public void setView(View view) {
    this.view = view;
    rotateAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
    // A linear interpolator keeps the rotation at a constant speed.
    rotateAnimation.setInterpolator(new LinearInterpolator());
    view.clearAnimation();
  }

  public void show() {
    // Clearing first restarts the animation from its beginning.
    view.clearAnimation();
    view.startAnimation(rotateAnimation);
    view.setVisibility(View.VISIBLE);
  }
}
