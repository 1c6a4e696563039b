/*
 * Size listener that passes each measured width and height straight to its AdaptiveImageView's
 * setMeasuredSize.
 */
package com.evrotia.app.ui.components;

import com.evrotia.app.ui.action.SizeListener;

class MeasureForwarder implements SizeListener {

  final AdaptiveImageView view;

  MeasureForwarder(AdaptiveImageView view) {
    this.view = view;
  }

  @Override
  public void onSizeMeasured(int width, int height) {
    view.setMeasuredSize(width, height);
  }
}
