/*
 * City picker header whose buttons each report a fixed city name to one registered listener.
 * create() returns the inflated subclass, which finds the views, fills currentCityText and wires
 * each button to one select method. Every select method goes through notifyCitySelected, which
 * does nothing until setClickListener has supplied a listener.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.app.prefs.SearchPrefs;

public class CitySelectorView extends LinearLayout
{
	private OnCitySelectListener listener;

	TextView currentCityText;
	SearchPrefs locator;

	public CitySelectorView(Context context)
	{
		super(context);
	}

	public static CitySelectorView create(Context context)
	{
		return InflatedCitySelectorView.build(context);
	}

	private void notifyCitySelected(String city)
	{
		if (listener != null)
		{
			listener.onCitySelected(city);
		}
	}

	void selectBeijing()
	{
		notifyCitySelected("北京");
	}

	void selectNational()
	{
		notifyCitySelected("全国");
	}

	void selectShanghai()
	{
		notifyCitySelected("上海");
	}

	void selectTianjin()
	{
		notifyCitySelected("天津");
	}

	void selectGuangzhou()
	{
		notifyCitySelected("广州");
	}

	/**
	 * do nothing when click empty view.
	 */
	void onEmptyClick()
	{
		// do Nothing
	}

	/**
	 * Reports whatever text the current-city label holds, so that text is whatever setCurrentCity
	 * last set.
	 */
	void selectCurrentCity()
	{
		notifyCitySelected(currentCityText.getText().toString());
	}

	public void setClickListener(OnCitySelectListener listener)
	{
		this.listener = listener;
	}

	public void setCurrentCity(CharSequence name)
	{
		currentCityText.setText(name);
	}

}
