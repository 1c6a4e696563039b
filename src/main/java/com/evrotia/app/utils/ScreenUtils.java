/*
 * Caches the display's pixel width and height in static fields, loading both together on first
 * request.
 */
package com.evrotia.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {

  private static int width = 0;
  private static int height = 0;

  public static float getScreenHeight(Context context) {
    // Zero marks the not-yet-loaded state; after the first load the cached size is returned
    // without re-reading metrics.
    if (height == 0) {
      loadDisplayMetrics(context);
    }
    return height;
  }

  public static float getScreenWidth(Context context) {
    if (width == 0) {
      loadDisplayMetrics(context);
    }
    return width;
  }

  public static boolean isSmallScreen(Context context) {
    // Uses height in pixels, so a 480x800 portrait screen gives 800 and is not small.
    return getScreenHeight(context) <= 480;
  }

  private synchronized static DisplayMetrics loadDisplayMetrics(Context context) {
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    width = metrics.widthPixels;
    height = metrics.heightPixels;
    return metrics;
  }
}
