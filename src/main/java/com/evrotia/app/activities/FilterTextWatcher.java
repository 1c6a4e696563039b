/*
 * Connects a text field to SelectCityActivity2. Only onTextChanged acts: it passes the whole
 * current text, not just the changed span, to filterCities, so each keystroke refilters from the
 * full query.
 */
package com.evrotia.app.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the city list on every change of the filter text.
 */
class FilterTextWatcher implements TextWatcher
{
  final SelectCityActivity2 outer;

  FilterTextWatcher(SelectCityActivity2 outer)
  {
    this.outer = outer;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // s is the full text after the change, so the filter never needs earlier state.
    outer.filterCities(s.toString());
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }
}
