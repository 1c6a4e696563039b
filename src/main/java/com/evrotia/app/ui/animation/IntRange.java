/*
 * Maps a pixel position linearly onto an int, clamped to the end values and rounded to the nearest
 * whole number.
 */
package com.evrotia.app.ui.animation;

final class IntRange extends Range {
  final int startPx;
  final int startValue;
  final int endPx;
  final int endValue;
  final int pxRange;
  final int valueRange;

  IntRange(int startPx, int startValue, int endPx, int endValue, int pxRange, int valueRange) {
    this.startPx = startPx;
    this.startValue = startValue;
    this.endPx = endPx;
    this.endValue = endValue;
    this.pxRange = pxRange;
    this.valueRange = valueRange;
  }

  @Override
  public Object valueAt(int px) {
    return intAt(px);
  }

  public Integer intAt(int px) {
    if (px <= startPx) {
      return startValue;
    } else if (px >= endPx) {
      return endValue;
    } else {
      // The float cast avoids integer division: with startPx 0, pxRange 200, startValue 0,
      // valueRange 50 and px 75, 75 / 200 * 50 = 18.75, which rounds to 19.
      return startValue + Math.round((float) (px - startPx) / pxRange * valueRange);
    }
  }
}
