package com.evrotia.app.utils;

import android.view.View;

public final class BackgroundUtils {

    /**
     * A resId of 0 removes the background.
     */
    public static void setViewBackgroundResource(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
