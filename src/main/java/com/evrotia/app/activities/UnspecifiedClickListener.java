/*
 * Click listener that finishes salary selection as unspecified by calling finishUnspecified() on
 * the given SelectSalaryRangeActivity_.
 */
package com.evrotia.app.activities;

import android.view.View;

class UnspecifiedClickListener implements View.OnClickListener
{
  final SelectSalaryRangeActivity_ activity;

  UnspecifiedClickListener(SelectSalaryRangeActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finishUnspecified();
  }
}
