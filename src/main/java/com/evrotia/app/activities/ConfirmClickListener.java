/*
 * Click listener that calls confirm() on the SelectSalaryRangeActivity_ it was built with,
 * whichever view was clicked.
 */
package com.evrotia.app.activities;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
  final SelectSalaryRangeActivity_ activity;

  ConfirmClickListener(SelectSalaryRangeActivity_ activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.confirm();
  }
}
