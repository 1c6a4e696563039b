/*
 * Maps a pixel position linearly onto a float, clamped to startValue and endValue outside startPx
 * to endPx.
 */
package com.evrotia.app.ui.animation;

final class FloatRange extends Range {
  final int startPx;
  final float startValue;
  final int endPx;
  final float endValue;
  final float pxRange;
  final float valueRange;

  FloatRange(int startPx, float startValue, int endPx, float endValue, float pxRange,
      float valueRange) {
    this.startPx = startPx;
    this.startValue = startValue;
    this.endPx = endPx;
    this.endValue = endValue;
    this.pxRange = pxRange;
    this.valueRange = valueRange;
  }

  @Override
  public Object valueAt(int px) {
    return floatAt(px);
  }

  public Float floatAt(int px) {
    if (px <= startPx) {
      return startValue;
    } else if (px >= endPx) {
      return endValue;
    } else {
      // With startPx 0, pxRange 100, startValue 0, valueRange 1 and px 25 this gives 25 / 100 * 1
      // = 0.25; pxRange is a float, so the division is not an integer one.
      return startValue + (px - startPx) / pxRange * valueRange;
    }
  }
}
