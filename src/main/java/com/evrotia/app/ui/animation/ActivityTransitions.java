/*
 * Static helpers that choose the enter and exit animations for an activity switch through
 * overridePendingTransition, so call one right after startActivity or finish.
 */
package com.evrotia.app.ui.animation;

import android.app.Activity;

import com.evrotia.app.bgz.R;

public final class ActivityTransitions {

  /**
   * Both sides use no_animation, so neither activity visibly moves.
   */
  public static void noTransition(Activity activity) {
    activity.overridePendingTransition(R.anim.no_animation, R.anim.no_animation);
  }

  public static void slideLeftIn(Activity activity) {
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }

  public static void slideRightIn(Activity activity) {
    activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }

  /**
   * Only the incoming activity animates here, as in scaleEnter; bottomSlideOut and scaleExit
   * reverse this and animate only the leaving one.
   */
  public static void bottomSlideIn(Activity activity) {
    activity.overridePendingTransition(R.anim.bottom_slide_in, R.anim.no_animation);
  }

  public static void bottomSlideOut(Activity activity) {
    activity.overridePendingTransition(R.anim.no_animation, R.anim.bottom_slide_out);
  }

  public static void scaleEnter(Activity activity) {
    activity.overridePendingTransition(R.anim.scale_enter, R.anim.no_animation);
  }

  public static void scaleExit(Activity activity) {
    activity.overridePendingTransition(R.anim.no_animation, R.anim.scale_exit);
  }
}
