/*
 * Click listener that ends salary selection through finishDiscuss() on the given
 * SelectSalaryRangeActivity_, whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class DiscussClickListener implements View.OnClickListener
{
  final SelectSalaryRangeActivity_ activity;

  DiscussClickListener(SelectSalaryRangeActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finishDiscuss();
  }
}
