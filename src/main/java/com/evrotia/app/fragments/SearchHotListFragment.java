/*
 * A concrete AjaxListFragment that reads its type from the "type" argument in onCreate. It keeps
 * its own root view, either the parent's or an inflated search_hot_list_fragment. onCreate
 * brackets argument reading and super.onCreate between static org.a.a.c.c calls. a(...) looks up
 * the JobListView with id listView and calls loadList, which needs type to be read already.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;
import com.evrotia.app.ui.views.JobListView;

public final class SearchHotListFragment extends AjaxListFragment
  implements org.a.a.c.a_2, org.a.a.c.b_2
{
  private final org.a.a.c.c injector = new org.a.a.c.c();
  private View rootView;

  private void injectArguments(Bundle savedInstanceState)
  {
    // Receives this fragment before the type argument is read.
    org.a.a.c.c.a(this);
    readTypeArgument();
  }

  public static SearchHotListFragmentBuilder builder()
  {
    return new SearchHotListFragmentBuilder();
  }

  private void readTypeArgument()
  {
    Bundle arguments = getArguments();
    // Without arguments, type stays 0, which means company mode in loadList.
    if (arguments == null)
      return;
    // A missing key also leaves type at 0. For example, withType(1) on the builder yields job
    // mode.
    if (arguments.containsKey("type"))
      this.type = arguments.getInt("type");
  }

  @Override
  public View findViewById(int id)
  {
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    org.a.a.c.c previousNotifier = org.a.a.c.c.a(this.injector);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the object returned before argument reading.
    org.a.a.c.c.a(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.search_hot_list_fragment, container, false);
    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Cleared before super so that findViewById returns null after teardown.
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.injector.b(this);
  }

  @Override
  public void a(org.a.a.c.a_2 hasViews)
  {
    // The cast fails if the layout's listView is not a JobListView.
    this.jobListView = ((JobListView)hasViews.findViewById(R.id.listView));
    // Loading starts only once the list view is found. loadList reads type, which onCreate has
    // already set.
    loadList();
  }
}
