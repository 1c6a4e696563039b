/*
 * Opens the job function category screen, with no extras, when the channel fragment's submit
 * button is tapped.
 */
package com.evrotia.app.fragments;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.JobFunctionCategoryActivity;

class CategoryClickListener
  implements View.OnClickListener
{
  final JobChannelFragment owner;

  CategoryClickListener(JobChannelFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.startActivity(new Intent(this.owner.getActivity(), JobFunctionCategoryActivity.class));
  }
}
