package com.evrotia.app.activities;

import com.evrotia.app.ui.views.sortlistview.OnTouchingLetterChangedListener;

class SectionChangeListener implements OnTouchingLetterChangedListener
{
  final SelectCityActivity2 outer;

  SectionChangeListener(SelectCityActivity2 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onSectionChanged(String key)
  {
    // Only the first character of the touched letter is used; -1 means no city falls under it.
    int index = outer.adapter.getPositionForSection(key.charAt(0));
    // The list has a header view, so list positions are shifted by one.
    if (index != -1)
      outer.listView.setSelection(index + 1);
  }

}
