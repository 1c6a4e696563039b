/*
 * Click listener that calls SearchActivity_.clear() on any click, whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
  final SearchActivity_ activity;

  ClearClickListener(SearchActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.clear();
  }
}
