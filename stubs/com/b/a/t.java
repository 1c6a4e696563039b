/*
 * Obfuscated name of NineOldAndroids' ValueAnimator.AnimatorUpdateListener: the served
 * com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener, whose callback is a(m) here.
 */
package com.b.a;

import com.nineoldandroids.animation.ValueAnimator;

public interface t extends ValueAnimator.AnimatorUpdateListener {

    void a(m animation);

    @Override
    default void onAnimationUpdate(ValueAnimator animation) {
        a((m) animation);
    }
}
