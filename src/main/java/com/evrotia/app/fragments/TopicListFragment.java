package com.evrotia.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.evrotia.app.activities.TopicDetailActivity_;
import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.db.Comment;
import com.evrotia.app.ui.action.ItemBinder;
import com.evrotia.app.ui.views.Labeled;
import com.evrotia.app.utils.CodeProvider;
import com.evrotia.app.utils.IndexedStringSource;
import com.evrotia.app.utils.StringArrayProvider;

import org.json.JSONObject;

/**
 * Paged topic list with pull-to-refresh. The host activity gives the page URLs and, optionally,
 * ids to leave out, a header bound to the first page, the row layout and the empty text.
 */
public class TopicListFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener
{
  /** Passed to each row's bind; TopicHomeActivity sets it. */
  public boolean commentsFirst = false;
  int itemLayout = R.layout.merge_topic_with_replies;
  StringArrayProvider callbacks;
  SwipeRefreshLayout swipeRefresh;
  /** The host's listener; the base class's listener is TopicListCallback, which calls this one. */
  ResponseListener listener;
  private IndexedStringSource urlSource;
  private ItemBinder headerBinder;
  private View headerView;
  private Labeled emptyLabel;

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    urlSource = (IndexedStringSource) activity;
    if (activity instanceof StringArrayProvider)
      callbacks = (StringArrayProvider) activity;
    if (activity instanceof ItemBinder)
      headerBinder = (ItemBinder) activity;
    if (activity instanceof CodeProvider)
      itemLayout = ((CodeProvider) activity).getCode();
    if (activity instanceof Labeled)
      emptyLabel = (Labeled) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.topic_list_fragment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    super.setListener(new TopicListCallback(this));
    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
    swipeRefresh.setOnRefreshListener(this);
    // The header goes in before the first page sets the adapter.
    if (headerBinder != null)
    {
      headerView = LayoutInflater.from(getActivity()).inflate(headerBinder.getViewType(), listView, false);
      listView.addHeaderView(headerView, null, false);
    }
  }

  @Override
  public void setListener(ResponseListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected PagedListAdapter createAdapter(JSONObject json)
  {
    // The first page also fills the header.
    if (headerView != null)
      headerBinder.bindItem(headerView, json);
    return new TopicListAdapter(this, getActivity(), new String[] { "comments", "result" });
  }

  @Override
  protected String buildUrl(int page)
  {
    return urlSource.getUrlForPage(page);
  }

  @Override
  protected String getEmptyText()
  {
    return emptyLabel != null ? emptyLabel.getLabel() : super.getEmptyText();
  }

  /**
   * Topics shown so far, 0 before the first page.
   */
  public int getCount()
  {
    return adapter == null ? 0 : adapter.getCount();
  }

  @Override
  public void onRefresh()
  {
    reload();
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    // The header and the loading footer carry no topic.
    Object item = adapterView.getAdapter().getItem(position);
    if (item instanceof Comment)
      TopicDetailActivity_.createIntent(getActivity()).setTopic((Comment) item).start();
  }
}
