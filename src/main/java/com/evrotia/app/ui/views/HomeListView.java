/*
 * ListView that stops intercepting touches once a drag has moved more horizontally than
 * vertically, leaving those gestures to its children. In every other case it defers to normal
 * ListView interception. It installs a HomeListScrollListener on itself and holds a
 * ParallaxListener set from outside.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class HomeListView extends ListView {

	private int gestureState;
	private float totalDy;
	private float totalDx;
	private float lastY;
	private float lastX;

	private boolean horizontal;

	ParallaxListener headerScrollListener;
	boolean interceptEnabled = true;

	public HomeListView(Context context) {
		super(context);
		init(context);
	}

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOnScrollListener(new HomeListScrollListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isInterceptTouchEvent = false;
		float x, y;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts with fresh totals, which sum the absolute movement of each
				// move event.
				totalDx = totalDy = 0;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				x = event.getX();
				y = event.getY();
				totalDx += Math.abs(x - lastX);
				totalDy += Math.abs(y - lastY);
				lastX = x;
				lastY = y;
				// Mostly horizontal drags are left to the child views
				if (horizontal && gestureState == MotionEvent.ACTION_MOVE) {
					return isInterceptTouchEvent;
				} else if (totalDx > totalDy) {
					// Example: moves of (5,2) then (3,4) give totals 8 and 6, so the drag turns
					// horizontal and later moves return false without asking ListView.
					horizontal = true;
					gestureState = MotionEvent.ACTION_MOVE;
					return isInterceptTouchEvent;
				}
				break;
			default:
				break;
		}
		// Any other event, including down and up, clears the horizontal state before ListView
		// decides.
		gestureState = event.getAction();
		horizontal = false;
		isInterceptTouchEvent = super.onInterceptTouchEvent(event);
		return isInterceptTouchEvent;
	}

	public void setListHeaderScrollYListener(ParallaxListener listener) {
		headerScrollListener = listener;
	}

}
