/*
 * Fades the indicator's paint: each run lowers alpha by fadeStep, clamped at 0, and redraws. It
 * posts itself again every 30 ms until alpha reaches 0 or fading is disabled.
 */
package com.evrotia.app.ui.components;

class FadeRunnable implements Runnable {
  final UnderlinePageIndicator indicator;
  FadeRunnable(UnderlinePageIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public void run() {
    if(!indicator.fadeEnabled) {
      return;
    }
    
    int alpha = Math.max(indicator.mPaint.getAlpha() - indicator.fadeStep, 0);
    indicator.mPaint.setAlpha(alpha);
    indicator.invalidate();
    if(alpha > 0) {
      indicator.postDelayed(this, 30L);
    }
  }
}
