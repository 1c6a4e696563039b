/*
 * Searches job titles by keyword. The URL is built from the keyword and page, loaded
 * asynchronously, and shown through JobSearchAdapter. Tapping a job records it in search history
 * with a category label and opens the job search screen with its id, name and a "search" source.
 * An empty result shows the tips view titled with the keyword.
 */
package com.evrotia.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.activities.JobSearchActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.job.Job;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AsyncLoaderBuilder;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.views.SearchHistoryFragment;

import org.json.JSONObject;

public class JobSearchFragment2 extends BaseSearchFragment
{
  @Override
  protected PagedListAdapter createAdapter(JSONObject json)
  {
    return new JobSearchAdapter(this, getActivity());
  }

  @Override
  protected LoaderBuilder createLoader(SuccessListener listener)
  {
    return new AsyncLoaderBuilder(listener);
  }

  @Override
  protected String getEmptyText()
  {
    // Shown in the tips view when no jobs match.
    return "没有找到相关职位";
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    Object item = adapterView.getAdapter().getItem(position);
    // Rows that are not Job objects are ignored.
    if ((item == null) || (!(item instanceof Job)))
      return;
    Job job = (Job)item;
    // History is written before navigating, so the entry exists even if the new screen fails to
    // open.
    SearchHistoryFragment.saveHistory(job.getId(), job.getName(), "职位");
    JobSearchActivity_.intentBuilder(getActivity()).withTitleId(job.getId()).withTitleName(job.getName()).withFrom("search").start();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void showEmptyView()
  {
    super.showEmptyView();
    // super.showEmptyView creates tipsView on first use, so it is non-null here.
    this.tipsView.setTitleName(this.keyword);
  }

  @Override
  protected String buildUrl(int page)
  {
    // A null keyword becomes "". For example, keyword "java" with page 2 calls
    // titleSearchUrl("java", 2).
    return ApiUrls.titleSearchUrl(this.keyword == null ? "" : this.keyword, page);
  }
}
