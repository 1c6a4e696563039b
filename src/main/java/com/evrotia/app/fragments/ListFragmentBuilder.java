/*
 * Creates a ListFragment with the builder's arguments, returned as CompanySearchFragment2.
 */
package com.evrotia.app.fragments;

public class ListFragmentBuilder extends org.a.a.a.c
{
  public CompanySearchFragment2 build()
  {
    ListFragment fragment = new ListFragment();
    fragment.setArguments(this.args);
    return fragment;
  }
}
