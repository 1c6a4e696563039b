/*
 * Refresh callback from the title bar that jumps the city list to position 0. That position is the
 * current-city header whenever the header is attached.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.Refreshable;

class ScrollTopCallback implements Refreshable
{
  final SelectCityActivity2 outer;

  ScrollTopCallback(SelectCityActivity2 outer)
  {
    this.outer = outer;
  }

  @Override
  public void refresh()
  {
    outer.listView.setSelection(0);
  }
}
