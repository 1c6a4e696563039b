/*
 * Reports a scroll as handled only when vertical movement exceeds horizontal movement.
 */
package com.evrotia.app.ui.components;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return Math.abs(distanceY) > Math.abs(distanceX);
  }

}
