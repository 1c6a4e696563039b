/*
 * A callback taking a wheel and two int positions, index and current.
 */
package com.evrotia.app.ui.views.wheel;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int index, int current);
}
