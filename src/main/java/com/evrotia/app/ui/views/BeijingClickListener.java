/*
 * Click listener that forwards a tap to the selector's Beijing selection, which notifies the city
 * listener.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class BeijingClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	BeijingClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectBeijing();
	}
}
