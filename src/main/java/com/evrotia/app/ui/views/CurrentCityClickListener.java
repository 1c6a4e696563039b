/*
 * Click listener for the current-city label that reports the label's own text as the selected
 * city.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class CurrentCityClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	CurrentCityClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectCurrentCity();
	}
}
