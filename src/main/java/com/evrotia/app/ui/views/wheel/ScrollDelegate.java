/*
 * Receives WheelScroller's distances, scroll start and end events, and justify requests.
 */
package com.evrotia.app.ui.views.wheel;

public interface ScrollDelegate {
	void scrollBy(int distance);
	void onScrollStart();
	void onScrollEnd();
	void justify();
}
