/*
 * Click listener for the popular-city heading that calls the selector's empty handler, so taps
 * there select nothing.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class PopularCityClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	PopularCityClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.onEmptyClick();
	}
}
