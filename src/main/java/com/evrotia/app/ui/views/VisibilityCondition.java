/*
 * Condition checked by AnimatedVisibilityLayout, where any true result makes refreshVisibility
 * show the layout.
 */
package com.evrotia.app.ui.views;

public abstract interface VisibilityCondition {

	public abstract boolean isConditionMet();

}
