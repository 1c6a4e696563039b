/*
 * Click listener that forwards a tap on the all button to the selector's nationwide selection.
 */
package com.evrotia.app.ui.views;

import android.view.View;

class NationalClickListener implements View.OnClickListener
{
	final InflatedCitySelectorView selector;

	NationalClickListener(InflatedCitySelectorView selector)
	{
		this.selector = selector;
	}

	@Override
	public void onClick(View v)
	{
		selector.selectNational();
	}
}
