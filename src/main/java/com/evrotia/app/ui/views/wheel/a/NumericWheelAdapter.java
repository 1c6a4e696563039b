/*
 * Maps wheel positions to consecutive integers from minValue to maxValue, shown as plain text or
 * through an optional String.format pattern.
 */
package com.evrotia.app.ui.views.wheel.a;

import android.content.Context;

public class NumericWheelAdapter extends ContextWheelAdapter {
  // Text format
  private String format;
  // Values
  private int minValue;
  private int maxValue;

  public NumericWheelAdapter(Context context, int minValue, int maxValue) {
    this(context, minValue, maxValue, null);
  }

  public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
    super(context);
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.format = format;
  }

  @Override
  public CharSequence getItemText(int index) {
    // Positions outside 0..count-1 give null; with min 1, max 12 and format "%02d", index 0 yields
    // "01" and index 11 yields "12".
    if (index >= 0 && index < getItemsCount()) {
      int value = minValue + index;
      return format != null ? String.format(format, value) : Integer.toString(value);
    }
    return null;
  }

  @Override
  public int getItemsCount() {
    return maxValue - minValue + 1;
  }
}
