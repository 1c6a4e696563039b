/*
 * Click listener that forwards a tap to the selector's Shanghai selection, which notifies the city
 * listener.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class ShanghaiClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	ShanghaiClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectShanghai();
	}
}
