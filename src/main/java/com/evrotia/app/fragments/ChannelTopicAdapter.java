/*
 * Turns paged JSON results into ActivityInfo rows for the job channel list, showing each topic's
 * icon, name, hint and comment count. Row views are inflated once and then reused, and icons come
 * from the shared image loader. For the paged base class, two items count as the same when their
 * ids are equal.
 */
package com.evrotia.app.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.job.ActivityInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

class ChannelTopicAdapter extends PagedListAdapter
{
  final LayoutInflater inflater;
  /**
   * Images are cached on disk but not in memory, so scrolling back to a row reads its icon from
   * disk again instead of keeping bitmaps in RAM.
   */
  DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
  ImageLoader imageLoader = ImageLoader.getInstance();
  final JobChannelFragment owner;

  ChannelTopicAdapter(JobChannelFragment fragment, Context context, String listKey)
  {
    super(context, listKey);
    this.owner = fragment;
    // The inflater is taken from the owner's activity, not from the context passed to super, so
    // the fragment must be attached when the adapter is built.
    this.inflater = LayoutInflater.from(this.owner.getActivity());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = convertView;
    // A recycled row already has the layout, so it is only rebound.
    if (view == null)
      view = this.inflater.inflate(R.layout.topic_channel_list_item, parent, false);
    // The cast assumes every item came from parseItem and is therefore an ActivityInfo.
    ActivityInfo info = (ActivityInfo)getItem(position);
    // An empty icon URL cancels any load still pending on this recycled row and clears the icon.
    this.imageLoader.displayImage(info.icon, (ImageView)view.findViewById(R.id.icon), this.displayOptions);
    ((TextView)view.findViewById(R.id.name)).setText(info.name);
    ((TextView)view.findViewById(R.id.hint)).setText(info.hint);
    ((TextView)view.findViewById(R.id.commentCountText)).setText(String.valueOf(info.commentsCount));
    return view;
  }

  @Override
  public Object parseItem(JSONObject json)
  {
    return parseTopic(json);
  }

  public ActivityInfo parseTopic(JSONObject json)
  {
    return ActivityInfo.parse(json);
  }

  @Override
  protected boolean sameItem(Object first, Object second)
  {
    return sameTopic((ActivityInfo)first, (ActivityInfo)second);
  }

  protected boolean sameTopic(ActivityInfo first, ActivityInfo second)
  {
    // Ids are compared with equals, so a null id on the first item throws NullPointerException.
    return first.id.equals(second.id);
  }
}
