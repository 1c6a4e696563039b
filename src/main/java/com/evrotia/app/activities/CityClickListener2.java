/*
 * Click listener for city rows. The clicked view must be a TextView, since it is cast to one, and
 * its text is returned as the chosen city through SelectCityActivity2.finishWithCity.
 */
package com.evrotia.app.activities;

import android.view.View;
import android.widget.TextView;

class CityClickListener2 implements View.OnClickListener
{
  final SelectCityActivity2 outer;

  CityClickListener2(SelectCityActivity2 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(View v)
  {
    TextView cityView = (TextView) v;
    outer.finishWithCity(cityView.getText().toString());
  }

}
