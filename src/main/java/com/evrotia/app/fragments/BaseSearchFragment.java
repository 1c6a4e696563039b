package com.evrotia.app.fragments;

import android.view.View;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.ui.views.InflatedSearchTipsView;
import com.evrotia.app.ui.views.SearchTipsView;

/**
 * Search list that runs only with a keyword and swaps in a tips view when results are empty.
 */
public abstract class BaseSearchFragment extends BaseListFragment
{
  protected String keyword;
  protected SearchTipsView tipsView;

  public void clear()
  {
    // Does nothing if no adapter has been created yet.
    PagedListAdapter adapter = getAdapter();
    if (adapter != null)
      adapter.clear();
  }

  @Override
  public void hideEmptyView()
  {
    // 8 is View.GONE, 0 is View.VISIBLE; hides the tips view and brings back the list view.
    if (this.tipsView != null)
      this.tipsView.setVisibility(View.GONE);
    this.listView.setVisibility(View.VISIBLE);
  }

  @Override
  public void reload()
  {
    // A null or empty keyword skips loading entirely, so no request goes out before setKeyword.
    if (!TextUtils.isEmpty(this.keyword))
      super.reload();
  }

  public void setKeyword(String keyword)
  {
    this.keyword = keyword;
  }

  @Override
  public void showEmptyView()
  {
    // Swap the list view for the tips view the first time it is needed
    if (this.tipsView == null)
    {
      // Requires listView to sit in a ViewGroup parent; the tips view reuses its layout params to
      // take its place.
      this.tipsView = InflatedSearchTipsView.create(getActivity());
      this.tipsView.setTipText(getEmptyText());
      ViewGroup parent = (ViewGroup)this.listView.getParent();
      parent.addView(this.tipsView, this.listView.getLayoutParams());
    }
    // 0 is View.VISIBLE; the list view is hidden (8) while the tips view stands in its place.
    this.listView.setVisibility(View.GONE);
    this.tipsView.setVisibility(View.VISIBLE);
  }
}
