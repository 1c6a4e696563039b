/*
 * Callback used as the history-cleared listener; it switches SearchTabsActivity back to the hot
 * lists.
 */
package com.evrotia.app.activities;

import com.evrotia.app.utils.FinishCallback;

class HeaderListener implements FinishCallback
{
  final SearchTabsActivity outer;

  HeaderListener(SearchTabsActivity outer)
  {
    this.outer = outer;
  }

  @Override
  public void onFinish()
  {
    outer.showHotTabs();
  }
}
