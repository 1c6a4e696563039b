/*
 * A pair of callbacks for the start and the end of a wheel scroll.
 */
package com.evrotia.app.ui.views.wheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
