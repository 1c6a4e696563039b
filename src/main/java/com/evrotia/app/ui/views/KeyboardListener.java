/*
 * Callback interface for the keyboard being hidden or shown, with the shown event receiving a
 * view.
 */
package com.evrotia.app.ui.views;

import android.view.View;

public abstract interface KeyboardListener {

	public abstract void onKeyboardHidden();

	public abstract void onKeyboardShown(View paramView);

}
