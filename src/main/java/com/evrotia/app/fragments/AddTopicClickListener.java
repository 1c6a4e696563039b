/*
 * Starts the topic editor for a company when the add-topic button is tapped.
 */
package com.evrotia.app.fragments;

import android.content.Intent;
import android.view.View;

import com.evrotia.app.activities.TopicEditActivity;

class AddTopicClickListener
  implements View.OnClickListener
{
  final CompanyTopicFragment owner;

  AddTopicClickListener(CompanyTopicFragment fragment)
  {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // The company id is read from the owning fragment at click time, so a setCompanyId made after
    // the view was built still reaches the editor.
    this.owner.startActivity(new Intent(this.owner.getActivity(), TopicEditActivity.class).putExtra("companyId", this.owner.companyId));
  }
}
