/*
 * Passes the city picked in the current-city header straight to
 * SelectCityActivity2.finishWithCity, which substitutes a default name when the city is empty.
 */
package com.evrotia.app.activities;

import com.evrotia.app.ui.views.OnCitySelectListener;

class CurrentCityClickListener implements OnCitySelectListener
{
  final SelectCityActivity2 outer;

  CurrentCityClickListener(SelectCityActivity2 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onCitySelected(String city)
  {
    outer.finishWithCity(city);
  }

}
