/*
 * Hosts a child TopicListFragment for one company, plus a button for adding topics. The company
 * id, response listener and visibility hint may all be set before the view exists. They are kept
 * in fields and copied into the child list in onViewCreated, and later visibility changes are
 * passed straight through. refresh and getTopicCount delegate to the child, so they need the view
 * to be created first.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.utils.Refreshable;

public class CompanyTopicFragment extends BaseFragment
  implements Refreshable
{
  /**
   * Package-private so that AddTopicClickListener can read it when the button is clicked.
   */
  String companyId;
  private ResponseListener callback;
  private TopicListFragment topicList;
  private boolean userVisible;

  public int getTopicCount()
  {
    // topicList stays null until onViewCreated, so calling this earlier throws
    // NullPointerException.
    return this.topicList.getCount();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.company_topic_fragment, container, false);
  }

  @Override
  public void onResume()
  {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // The layout must contain a TopicListFragment with id fragment, or the cast fails.
    this.topicList = ((TopicListFragment)getChildFragmentManager().findFragmentById(R.id.fragment));
    this.topicList.setListener(this.callback);
    // Replays a visibility hint that may have arrived before the child list existed.
    this.topicList.setUserVisibleHint(this.userVisible);
    view.findViewById(R.id.addTopicButton).setOnClickListener(new AddTopicClickListener(this));
  }

  @Override
  public void refresh()
  {
    this.topicList.refresh();
  }

  public void setCallback(ResponseListener listener)
  {
    this.callback = listener;
  }

  public void setCompanyId(String companyId)
  {
    this.companyId = companyId;
  }

  @Override
  public void setUserVisibleHint(boolean visible)
  {
    super.setUserVisibleHint(visible);
    this.userVisible = visible;
    // The hint can arrive before onViewCreated. In that case it is only stored and copied over
    // later.
    if (this.topicList != null)
      this.topicList.setUserVisibleHint(visible);
  }
}
