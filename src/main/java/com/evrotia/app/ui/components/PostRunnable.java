/*
 * Posts the indicator's fadeRunnable to its message queue, but only while fading is enabled.
 */
package com.evrotia.app.ui.components;

class PostRunnable implements Runnable {
  final UnderlinePageIndicator indicator;

  PostRunnable(UnderlinePageIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public void run() {
    if(indicator.fadeEnabled) {
      indicator.post(indicator.fadeRunnable);
    }
  }
}
