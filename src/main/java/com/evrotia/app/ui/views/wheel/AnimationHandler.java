/*
 * Each message advances the owner's Scroller one step and passes the Y change to the delegate. It
 * reposts itself until the Scroller finishes, then justifies after message 0 or ends the scroll
 * after any other.
 */
package com.evrotia.app.ui.views.wheel;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
	final WheelScroller owner;
	
	AnimationHandler(WheelScroller owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.scroller.computeScrollOffset();

		int currY = owner.scroller.getCurrY();
		// The delta is previous minus current, so lastScrollY 10 and currY 25 give -15.
		int delta = owner.lastScrollY - currY;
		owner.lastScrollY = currY;

		if (delta != 0) {
			owner.delegate.scrollBy(delta);
		}

		// Being within one pixel of the target counts as finished.
		if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
			owner.scroller.getFinalY();
			owner.scroller.forceFinished(true);
		}

		if (!owner.scroller.isFinished()) {
			owner.animationHandler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0) { // scroll message
			owner.finishScroll();
		} else {
			owner.notifyScrollEnd();
		}
	}
}
