/*
 * Click listener for the current-city title that calls the selector's empty handler, so taps there
 * select nothing.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class CurrentTitleClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	CurrentTitleClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.onEmptyClick();
	}
}
