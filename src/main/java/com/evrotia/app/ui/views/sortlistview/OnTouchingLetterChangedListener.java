package com.evrotia.app.ui.views.sortlistview;

/**
 * Told which index letter the finger is on while it moves along the SideBar.
 */
public interface OnTouchingLetterChangedListener {
	void onSectionChanged(String key);
}
