/*
 * Click listener that forwards a tap to the selector's Guangzhou selection, which notifies the
 * city listener.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class GuangzhouClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	GuangzhouClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectGuangzhou();
	}
}
