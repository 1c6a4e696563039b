/*
 * Lists comment topics for the user's current job function, taken from the app profile. onResume
 * compares that function with the one last seen and reloads when it differs. A reload with no
 * function set shows the empty view instead of loading. Every page comes from the same URL through
 * a single-request loader. Tapping a row opens that channel's topics, and the submit button opens
 * the category picker.
 */
package com.evrotia.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.activities.TopicsByChannelActivity;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.BaoApplication;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.JobFunction;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;

import java.io.Serializable;

import org.json.JSONObject;

public class JobChannelFragment extends BaseListFragment
{
  /**
   * Compared by reference in onResume, so a new but equal function object still triggers a reload.
   * The field starts null, so the first onResume with a function set always reloads.
   */
  private JobFunction channel;

  @Override
  protected PagedListAdapter createAdapter(JSONObject json)
  {
    return new ChannelTopicAdapter(this, getActivity(), "result");
  }

  @Override
  protected LoaderBuilder createLoader(SuccessListener listener)
  {
    return new SingleLoaderBuilder(listener);
  }

  @Override
  protected String buildUrl(int page)
  {
    // The page number is ignored, and every request uses the same URL.
    return ApiUrls.commentActivitiesUrl();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.topic_channel, container, false);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    Intent intent = new Intent(getActivity(), TopicsByChannelActivity.class);
    // The cast assumes the adapter's items are Serializable. Otherwise it throws
    // ClassCastException.
    intent.putExtra("channel", (Serializable)adapterView.getAdapter().getItem(position));
    startActivity(intent);
  }

  @Override
  public void onResume()
  {
    // Reload when the selected job function changed elsewhere
    if (this.channel != BaoApplication.getComponent().profile.function)
    {
      this.needsReload = getUserVisibleHint();
      // Updated before reload() because reload() checks channel to decide between loading and
      // showing the empty view.
      this.channel = BaoApplication.getComponent().profile.function;
      reload();
    }
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.submitButton).setOnClickListener(new CategoryClickListener(this));
  }

  @Override
  public void reload()
  {
    if (this.channel != null)
    {
      super.reload();
      return;
    }
    showEmptyView();
  }
}
