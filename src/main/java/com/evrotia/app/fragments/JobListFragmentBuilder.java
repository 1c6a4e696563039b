/*
 * Creates a JobListFragment carrying this builder's argument bundle and returns it typed as its
 * JobSearchFragment2 parent.
 */
package com.evrotia.app.fragments;

public class JobListFragmentBuilder extends org.a.a.a.c
{
  public JobSearchFragment2 build()
  {
    JobListFragment fragment = new JobListFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
