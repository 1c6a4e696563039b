/*
 * Callback that runs after each hot list's request. It reveals the results view only when both hot
 * lists are loaded and SearchTabsActivity is still showing the hot lists.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.fragments.AjaxListFragment;
import com.evrotia.app.utils.ItemCallback;

class HotTabLoadedListener implements ItemCallback
{
  final SearchTabsActivity outer;

  HotTabLoadedListener(SearchTabsActivity outer)
  {
    this.outer = outer;
  }

  public void onTabLoaded(AjaxListFragment tab)
  {
    // STATE_RESULTS is the value showHotTabs sets. A load that finishes after the user has moved
    // to the history header or the result tabs therefore leaves the view alone.
    if (outer.hotCompanyFragment.isLoaded() && outer.hotJobFragment.isLoaded()
        && outer.state == SearchTabsActivity.STATE_RESULTS)
      outer.resultsView.setVisibility(View.VISIBLE);

  }
  
  @Override
	public void accept(Object obj) {
	  onTabLoaded((AjaxListFragment)obj);
	}
}
