/*
 * Interface for objects that expose a KeyboardWatcher.
 */
package com.evrotia.app.ui.views;

public abstract interface KeyboardWatcherHolder {

	public abstract KeyboardWatcher getKeyboardWatcher();

}
