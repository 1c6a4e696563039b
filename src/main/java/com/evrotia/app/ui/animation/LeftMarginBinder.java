/*
 * Binds a view's left margin to an Integer-returning Range.
 */
package com.evrotia.app.ui.animation;

import android.view.View;
import android.view.ViewGroup;

final class LeftMarginBinder extends ViewBinder {
  final Range valueSource;

  final View view;

  LeftMarginBinder(Range valueSource, View view) {
    this.valueSource = valueSource;
    this.view = view;
  }

  @Override
  public void applyValue(int animatedValue) {
    int length = (Integer) valueSource.valueAt(animatedValue);
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Views with no layout params, or with params that carry no margins, are left unchanged.
    if (lp == null || !(lp instanceof ViewGroup.MarginLayoutParams)) {
      return;
    }
    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
    // Skipping equal values avoids resetting the layout params on frames where the margin stays
    // the same.
    if (mlp.leftMargin != length) {
      mlp.leftMargin = length;
      view.setLayoutParams(mlp);
    }
  }
}
