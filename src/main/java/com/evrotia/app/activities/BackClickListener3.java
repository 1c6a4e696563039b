/*
 * Click listener that calls SearchActivity_.back() on any click, whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class BackClickListener3 implements View.OnClickListener
{
  final SearchActivity_ activity;

  BackClickListener3(SearchActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.back();
  }
}
