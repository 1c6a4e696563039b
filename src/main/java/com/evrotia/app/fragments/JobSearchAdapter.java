/*
 * Binds job search results, read from each page's "list" key, into reusable company item views.
 * Each JSON entry becomes a Job, and two jobs count as the same when their ids are equal.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.Job;
import com.evrotia.app.ui.views.CompanyItemView3;
import com.evrotia.app.ui.views.CompanyItemView_2;

import org.json.JSONObject;

class JobSearchAdapter extends PagedListAdapter
{
  final JobSearchFragment2 owner;

  public JobSearchAdapter(JobSearchFragment2 fragment, Context context)
  {
    super(context, "list");
    this.owner = fragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CompanyItemView3 itemView;
    // A recycled view is cast without checking, so the list must only receive views built by this
    // adapter.
    if (convertView == null)
      itemView = CompanyItemView_2.build(this.context);
    else
      itemView = (CompanyItemView3)convertView;
    // The cast assumes items came from parseItem.
    itemView.bind((Job)getItem(position));
    return itemView;
  }

  @Override
  public Object parseItem(JSONObject json)
  {
    return parseJob(json);
  }

  public Job parseJob(JSONObject json)
  {
    return new Job(json);
  }

  @Override
  protected boolean sameItem(Object first, Object second)
  {
    return sameJob((Job)first, (Job)second);
  }

  protected boolean sameJob(Job first, Job second)
  {
    // A null id on the first job throws NullPointerException.
    return first.getId().equals(second.getId());
  }
}
