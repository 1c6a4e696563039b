/*
 * Applies WheelScroller's events to a WheelView. Distances go to doScroll, with scrollingOffset
 * clamped to plus or minus the view height. Start and end events toggle isScrollingPerformed and
 * notify listeners, and justify animates away any leftover offset.
 */
package com.evrotia.app.ui.views.wheel;

class WheelScrollDelegate implements ScrollDelegate {
	final WheelView wheel;
	
	WheelScrollDelegate(WheelView wheel) {
		this.wheel = wheel;
	}
	
	@Override
	public void scrollBy(int distance) {
		wheel.doScroll(distance);
		
		int height = wheel.getHeight();
		
		// Clamping also stops the scroller: with a height of 300, the offset caps at 300 and a
		// fling ends there.
		if (wheel.scrollingOffset > height) {
			wheel.scrollingOffset = height;
			wheel.scroller.stopScrolling();
		} else if (wheel.scrollingOffset < -height) {
			wheel.scrollingOffset = -height;
			wheel.scroller.stopScrolling();
		}
	}

	@Override
	public void onScrollStart() {
		wheel.isScrollingPerformed = true;
		wheel.notifyScrollingStarted();
	}

	@Override
	public void onScrollEnd() {
		if (wheel.isScrollingPerformed) {
			wheel.notifyScrollingFinished();
			wheel.isScrollingPerformed = false;
		}

		// The offset is reset even when no scroll start was reported.
		wheel.scrollingOffset = 0;
		wheel.invalidate();
	}

	@Override
	public void justify() {
		// An offset of one pixel or less is left as it is. Passing time 0 makes the scroller use
		// its 400 ms default.
		if (Math.abs(wheel.scrollingOffset) > 1) {
			wheel.scroller.scroll(wheel.scrollingOffset, 0);
		}
	}
}
