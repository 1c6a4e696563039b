/*
 * Obfuscated name of NineOldAndroids' ValueAnimator: the served com.nineoldandroids.animation.ValueAnimator
 * (nineoldandroids 2.4.0), with the obfuscated names the code calls.
 */
package com.b.a;

import com.nineoldandroids.animation.ValueAnimator;

public class m extends ValueAnimator {

    public static m b(int... values) {
        m animator = new m();
        animator.setIntValues(values);
        return animator;
    }

    public m e(long duration) {
        setDuration(duration);
        return this;
    }

    public void a(t listener) {
        addUpdateListener(listener);
    }
}
