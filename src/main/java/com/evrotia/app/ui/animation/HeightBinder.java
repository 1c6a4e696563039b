/*
 * Binds a view's layout height to an Integer-returning Range.
 */
package com.evrotia.app.ui.animation;

import android.view.View;
import android.view.ViewGroup;

final class HeightBinder extends ViewBinder {
  final View view;

  final Range valueSource;

  HeightBinder(View view, Range valueSource) {
    this.view = view;
    this.valueSource = valueSource;
  }

  @Override
  public void applyValue(int animatedValue) {
    if (view != null) {
      int length = (Integer) valueSource.valueAt(animatedValue);
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      // Views without layout params are skipped, and setLayoutParams runs only when the height
      // actually changes, not on every frame.
      if (lp != null && lp.height != length) {
        lp.height = length;
        view.setLayoutParams(lp);
      }
    }
  }
}
