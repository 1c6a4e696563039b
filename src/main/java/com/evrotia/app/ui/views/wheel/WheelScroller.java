/*
 * Turns touch input into wheel scrolling. Drag moves go straight to the delegate, while a fling or
 * scroll() starts the Scroller and posts a message that AnimationHandler replays frame by frame.
 * When that animation ends, finishScroll asks the delegate to justify and posts a justify message.
 * isScrolling pairs each onScrollStart with one onScrollEnd, and the end is reported only after
 * the justify animation finishes.
 */
package com.evrotia.app.ui.views.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
	/**
	 * These are the message codes that AnimationHandler checks; it compares against 0 literally.
	 */
	private final int MESSAGE_SCROLL = 0;
	private final int MESSAGE_JUSTIFY = 1;

	private GestureDetector.SimpleOnGestureListener gestureListener;
	private GestureDetector gestureDetector;

	Scroller scroller;
	private float lastTouchY;
	/**
	 * The last Scroller Y already applied; AnimationHandler updates it every frame.
	 */
	int lastScrollY;
	Handler animationHandler = new AnimationHandler(this);

	private boolean isScrolling;
	ScrollDelegate delegate;
	private Context context;

	public WheelScroller(Context context, ScrollDelegate delegate) {
		gestureListener = new FlingListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.delegate = delegate;
		this.context = context;
	}

	final void sendAnimationMessage(int message) {
		// Removing first leaves a single pending scroll or justify message, so a new animation
		// never runs beside a stale one.
		removeAnimationMessages();
		animationHandler.sendEmptyMessage(message);
	}

	private void removeAnimationMessages() {
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	final void finishScroll() {
		// If justify calls scroll(), the justify message posted next replaces that scroll message.
		// The animation then ends with notifyScrollEnd rather than another justify.
		delegate.justify();
		sendAnimationMessage(MESSAGE_JUSTIFY);
	}

	private void notifyScrollStart() {
		if (!isScrolling) {
			isScrolling = true;
			delegate.onScrollStart();
		}
	}

	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		// Reset so that the first frame's delta is measured from 0.
		lastScrollY = 0;
		// A time of 0 means 400 ms, so scroll(30, 0) animates 30 pixels over 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		sendAnimationMessage(MESSAGE_SCROLL);
		notifyScrollStart();
	}

	public void stopScrolling() {
		scroller.forceFinished(true);
	}

	void notifyScrollEnd() {
		if (isScrolling) {
			delegate.onScrollEnd();
			isScrolling = false;
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			// A touch down halts any fling or justify in progress and drops its pending frames.
			scroller.forceFinished(true);
			removeAnimationMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// Counts whole pixels since the last applied point. Because lastTouchY only moves when
			// the distance is non-zero, small moves add up: moves of 0.4 and then 0.7 give 0 and
			// then 1.
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				notifyScrollStart();
				delegate.scrollBy(distance);
				lastTouchY = event.getY();
			}
			break;
		}

		// A release that the detector does not consume, such as one that is not a fling, justifies
		// at once; a fling justifies when its animation ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScroll();
		}

		// Every touch event is consumed.
		return true;
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		// A new Scroller is built because a Scroller's interpolator can only be given at
		// construction.
		scroller = new Scroller(context, interpolator);
	}
}
