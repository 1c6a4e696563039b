/*
 * Click listener that forwards a tap to the selector's Tianjin selection, which notifies the city
 * listener.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class TianjinClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	TianjinClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectTianjin();
	}
}
