/*
 * A concrete CompanySearchFragment2 that keeps its own root view, either the parent's or a freshly
 * inflated list_fragment, and serves findViewById from it. onCreate brackets super.onCreate
 * between two static org.a.a.c.c calls, restoring the object the first call returned.
 * onViewCreated passes the fragment to its private instance. ListFragmentBuilder creates instances
 * with their arguments.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.bgz.R;

public final class ListFragment extends CompanySearchFragment2 implements org.a.a.c.a_2
{
  private final org.a.a.c.c injector = new org.a.a.c.c();
  private View rootView;

  /**
   * Empty: no arguments are read.
   */
  private void injectArguments(Bundle savedInstanceState)
  {
  }

  public static ListFragmentBuilder builder()
  {
    return new ListFragmentBuilder();
  }

  @Override
  public View findViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView.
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
    // Restored only after super.onCreate has finished.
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
    // Cleared first so no lookup reaches a destroyed view hierarchy.
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated has set up the view.
    this.injector.b(this);
  }
}
