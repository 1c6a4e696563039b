/*
 * Scrolls a result tab's list to the top when a tab is clicked. The first tab's view id maps to
 * the company list and the second to the job list; any other view id is ignored.
 */
package com.evrotia.app.activities;

import android.view.View;

import com.evrotia.app.bgz.R;
import com.evrotia.app.utils.ViewUtils;

class TabClickListener3 implements View.OnClickListener
{
  final SearchTabsActivity outer;

  TabClickListener3(SearchTabsActivity outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.firstTab)
      ViewUtils.scrollToTop(outer.companyFragment.getListView());
    else if (id == R.id.secondTab)
      ViewUtils.scrollToTop(outer.jobFragment.getListView());
  }
}
