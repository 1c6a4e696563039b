/*
 * A concrete JobSearchFragment2 that keeps its own root view. It uses the parent's view when one
 * is returned and otherwise inflates list_fragment, and it answers findViewById from that root.
 * onCreate passes a private org.a.a.c.c to a static call and restores the returned object
 * afterwards, and onViewCreated hands the fragment to that same instance. Instances come from
 * JobListFragmentBuilder.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;

public final class JobListFragment extends JobSearchFragment2
  implements org.a.a.c.a_2
{
  private final org.a.a.c.c injector = new org.a.a.c.c();
  private View rootView;

  /**
   * Empty: this fragment reads no arguments.
   */
  private void injectArguments(Bundle savedInstanceState)
  {
  }

  public static JobListFragmentBuilder builder()
  {
    return new JobListFragmentBuilder();
  }

  @Override
  public View findViewById(int id)
  {
    // Returns null outside the view's lifetime instead of throwing.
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
    // The object returned before argument reading and super.onCreate is handed back only after
    // both have run.
    org.a.a.c.c.a(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.list_fragment, container, false);
    return this.rootView;
  }

  @Override
  public void onDestroyView()
  {
    // Cleared before super so that findViewById returns null once the view is gone.
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, so the parent's view setup is already done.
    this.injector.b(this);
  }
}
