/*
 * Hides the transition guide overlay of the fragment behind the given SalaryListAdapter when the
 * overlay is tapped.
 */
package com.evrotia.app.fragments;

import android.view.View;

class HideHintClickListener
  implements View.OnClickListener
{
  final SalaryListAdapter owner;

  HideHintClickListener(SalaryListAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.owner.guideMask.setVisibility(View.GONE);
  }
}
