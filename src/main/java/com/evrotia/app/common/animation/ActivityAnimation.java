/*
 * Wraps Activity.overridePendingTransition with fixed pairs of animation resources, the first for
 * the entering activity and the second for the exiting one. Each helper should be called right
 * after startActivity or finish, because the override applies only to the pending transition.
 */
package com.evrotia.app.common.animation;

import android.app.Activity;

import com.evrotia.app.R;

public final class ActivityAnimation {

    public static void toNext(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void toPrevious(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Both activities use the same disappear resource, so neither one slides or scales.
     */
    public static void noAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.disappear, R.anim.disappear);
    }

    public static void enterSlideUp(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_up, R.anim.disappear);
    }

    public static void exitSlideDown(Activity activity) {
        activity.overridePendingTransition(R.anim.disappear, R.anim.slide_down);
    }

    public static void scaleEnter (Activity activity) {
        activity.overridePendingTransition(R.anim.scale_to_big, R.anim.disappear);
    }

    public static void scaleExit(Activity activity) {
        activity.overridePendingTransition(R.anim.disappear, R.anim.scale_to_small);
    }

}
