/*
 * Callback that receives the name of the city the user picked.
 */
package com.evrotia.app.ui.views;

public interface OnCitySelectListener
{
	void onCitySelected(String cityName);
}
