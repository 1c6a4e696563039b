/*
 * ScrollView that intercepts a touch event only when the normal ScrollView logic would and the
 * gesture detector also reports it handled. For a scroll, the detector reports it handled only
 * when vertical movement outweighs horizontal, so mainly horizontal drags are not intercepted.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

  private GestureDetector gestureDetector;

  public VerticalScrollView(Context context)
  {
    super(context);
    init(context);
  }

  public VerticalScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public VerticalScrollView(Context context, AttributeSet attrs,
      int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    gestureDetector = new GestureDetector(context, new ScrollGestureListener());
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
  }
}
