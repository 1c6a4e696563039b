/*
 * Binds a view's opacity to a Range, so each animated pixel position sets a new alpha.
 */
package com.evrotia.app.ui.animation;

import android.view.View;

import com.evrotia.app.utils.ViewUtils;

final class AlphaBinder extends ViewBinder {
  final Range valueSource;

  final View view;

  AlphaBinder(Range valueSource, View view) {
    this.valueSource = valueSource;
    this.view = view;
  }

  @Override
  public void applyValue(int animatedValue) {
    // The cast needs a Float-returning Range such as one from Range.floatRange; an IntRange here
    // throws ClassCastException.
    float alpha = (Float) valueSource.valueAt(animatedValue);
    ViewUtils.setAlpha(view, alpha);
  }
}
