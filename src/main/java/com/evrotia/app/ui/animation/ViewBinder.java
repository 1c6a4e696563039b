package com.evrotia.app.ui.animation;

import android.view.View;

/**
 * Associates a view with extent data source so you can animate a particular quality of the view.
 * Call {@link #applyValue} to set the value onto the view.
 */
public abstract class ViewBinder {
  /**
   * animatedValue is a pixel position fed to the Range, not the value set on the view.
   */
  public abstract void applyValue(int animatedValue);

  /**
   * Height and margin binders cast to Integer, so they need an intRange.
   */
  public static ViewBinder heightBinder(View view, Range extent) {
    assert (view != null);
    assert (extent != null);
    return new HeightBinder(view, extent);
  }

  public static ViewBinder leftMarginBinder(View view, Range extent) {
    assert (view != null);
    assert (extent != null);
    return new LeftMarginBinder(extent, view);
  }

  public static ViewBinder topMarginBinder(View view, Range extent) {
    assert (view != null);
    assert (extent != null);
    return new TopMarginBinder(extent, view);
  }

  public static ViewBinder rightMarginBinder(View view, Range extent) {
    assert (view != null);
    assert (extent != null);
    return new RightMarginBinder(extent, view);
  }

  /**
   * This needs a floatRange, since AlphaBinder casts to Float.
   */
  public static ViewBinder alphaBinder(View view, Range extent) {
    assert (view != null);
    assert (extent != null);
    return new AlphaBinder(extent, view);
  }
}
