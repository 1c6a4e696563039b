/*
 * A single callback taking the wheel and an int index.
 */
package com.evrotia.app.ui.views.wheel;

public interface OnWheelClickListener {
	void onClicked(WheelView wheel, int index);
}
