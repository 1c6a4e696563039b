/*
 * The factories build a FloatRange or an IntRange. They convert the dp bounds to whole pixels with
 * the device density and precompute both spans, so valueAt needs only a clamp and one division.
 * ViewBinder implementations call valueAt with the current animated pixel position.
 */
package com.evrotia.app.ui.animation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Used to parametrize animations: maps a position in pixels onto a value, where the
 * bounds of the position are given in dp and converted to pixels.
 */
public abstract class Range {

  /**
   * Being package-private, this constructor allows subclasses only within this package.
   */
  Range() {
    // Internal constructor.
  }

  public abstract Object valueAt(int px);

  public static Range floatRange(Context context, float startDp, float endDp, float startValue,
      float endValue) {
    // Bounds must increase; rounding to pixels can still make startPx equal endPx, and then every
    // position hits one of the clamped branches.
    assert (startDp < endDp);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int startPx =
        Math
            .round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startDp, displayMetrics));
    int endPx =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endDp, displayMetrics));
    // startValue and endValue stay unconverted floats, such as alpha from 0 to 1.
    return new FloatRange(startPx, startValue, endPx, endValue, endPx - startPx, endValue
        - startValue);
  }

  public static Range intRange(Context context, float startDp, float endDp, float startValue,
      float endValue) {
    assert (startDp < endDp);
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int startPx =
        Math
            .round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startDp, displayMetrics));
    int endPx =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endDp, displayMetrics));
    // Unlike floatRange, the values are also treated as dp: at a density of 2, values of 8 dp and
    // 24 dp become 16 and 48 pixels, which suits lengths such as heights and margins.
    int startValueInt =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startValue,
            displayMetrics));
    int endValueInt =
        Math
            .round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, endValue, displayMetrics));
    return new IntRange(startPx, startValueInt, endPx, endValueInt, endPx - startPx, endValueInt
        - startValueInt);
  }
}
