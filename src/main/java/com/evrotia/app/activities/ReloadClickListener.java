/*
 * Runs when a result tab is selected. It reloads the now-current search fragment with the stored
 * searchKey, which searchCurrentTab updates, rather than with the live input text.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.fragments.BaseSearchFragment;

class ReloadClickListener implements View.OnClickListener
{
  final SearchTabsActivity outer;

  ReloadClickListener(SearchTabsActivity outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(View v)
  {
	  BaseSearchFragment searchFragment = outer.getCurrentFragment();
	  searchFragment.setKeyword(outer.searchKey);
	  searchFragment.reload();
  }

}
