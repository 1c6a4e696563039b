/*
 * Click listener that treats two clicks less than 300 ms apart as a double click and scrolls the
 * provided view to its top.
 */
package com.evrotia.app.utils;

import android.view.View;

final class DoubleClickListener implements View.OnClickListener {
  final ValueHolder lastClickTime;
  final ViewProvider viewProvider;

  DoubleClickListener(ValueHolder lastClickTime, ViewProvider viewProvider) {
    this.lastClickTime = lastClickTime;
    this.viewProvider = viewProvider;
  }

  @Override
  public void onClick(View v) {
    long currentTime = System.currentTimeMillis();
    long delta = currentTime - (Long) lastClickTime.getValue();
    if (delta < 300) {
      View view = viewProvider.getView();
      if (view != null) {
        ViewUtils.scrollToTop(view);
      }
    }
    // Updated on every click, so clicks at 1000, 1250 and 1600 ms scroll only on the second.
    lastClickTime.setValue(currentTime);
  }
}
