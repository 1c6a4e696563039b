/*
 * Builds a SearchHotListFragment from the accumulated arguments. withType stores the list mode the
 * fragment reads.
 */
package com.evrotia.app.fragments;

public class SearchHotListFragmentBuilder extends org.a.a.a.c
{
  public AjaxListFragment build()
  {
    SearchHotListFragment fragment = new SearchHotListFragment();
    fragment.setArguments(this.args);
    return fragment;
  }

  public SearchHotListFragmentBuilder withType(int type)
  {
    // Returns this so calls can be chained before build().
    this.args.putInt("type", type);
    return this;
  }
}
