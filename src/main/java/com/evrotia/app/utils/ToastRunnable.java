/*
 * Carries toast arguments so that a toast requested off the main thread can be shown later on it,
 * by calling ToastUtil.showToast with the same values.
 */
package com.evrotia.app.utils;

import android.content.Context;

final class ToastRunnable implements Runnable {

    final Context context;

    final String text;

    final int duration;

    final boolean replace;

    ToastRunnable(Context context, String text, int duration, boolean replace) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.replace = replace;
    }

    @Override
    public void run() {
        ToastUtil.showToast(context, text, duration, replace);
    }
}
