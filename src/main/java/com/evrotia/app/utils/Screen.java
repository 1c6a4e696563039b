/*
 * Caches the display's pixel width and height in static fields. Both load from the context's
 * DisplayMetrics on the first call that finds a zero value, and later calls return the cached
 * numbers without rereading.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Screen {

    private static int width = 0;
    private static int height = 0;

    public static float getHeight(Context context) {
        if(height == 0) {
            loadDisplayMetrics(context);
        }
        return height;
    }
    
    public static float getWidth(Context context) {
        if(width == 0) {
            loadDisplayMetrics(context);
        }
        return width;
    }
    
    public static boolean isLowDensity(Context context) {
        // Compares pixel height: 480 gives true, 800 gives false.
        return getHeight(context) <= 480;
    }
    
    private synchronized static DisplayMetrics loadDisplayMetrics(Context context) {     
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        return dm;
    }
}
