/*
 * Base adapter for remote suggestions: SuggestFilter fetches results with the shared blocking HTTP
 * client, parses them through parseResults, and fills this adapter. Subclasses build the URL, bind
 * each TextView row and turn a result into display text. lastQuery holds the constraint of the
 * latest published results, and the optional stateWatcher gets onPause and onResume calls around
 * each request.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.evrotia.app.net.ApiUrls;
import com.evrotia.app.net.AjaxLoader;
import com.evrotia.app.utils.LifecycleCallback;
import com.loopj.android.http.SyncHttpClient;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class SuggestAdapter extends ArrayAdapter implements Filterable {

  /**
   * Static, so the headers and timeouts set in any constructor apply to every adapter's requests.
   */
  static SyncHttpClient httpClient = new SyncHttpClient();
  String lastQuery;
  LifecycleCallback stateWatcher;
  Runnable showWatcherRunnable = new StartWatcherRunnable(this);
  Runnable hideWatcherRunnable = new StopWatcherRunnable(this);

  private LayoutInflater inflater;

  public SuggestAdapter(Context context) {
    // ArrayAdapter never inflates the -1 resource id, because getView is overridden.
    super(context, -1);

    httpClient.addHeader("Host", ApiUrls.getHostName());
    httpClient.addHeader("User-Agent", AjaxLoader.userAgent);
    // No retries; the request timeout is then set to 30000 ms.
    httpClient.setMaxRetriesAndTimeout(0, 1500);
    httpClient.setTimeout(30000);

    inflater = LayoutInflater.from(context);
  }

  protected abstract void bindItemView(TextView textView, Object item);

  protected abstract String buildUrl(CharSequence queryString);

  @Override
  public Filter getFilter() {
    return new SuggestFilter(this);
  }

  protected String getLastQuery() {
    return lastQuery;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final TextView view;

    if (convertView != null) {
      view = (TextView) convertView;
    } else {
      view = (TextView) inflater.inflate(R.layout.suggest_dropdown_item, parent, false);
    }

    Object item = getItem(position);
    bindItemView(view, item);

    return view;
  }

  protected abstract ArrayList parseResults(CharSequence queryString, JSONObject json);

  protected boolean shouldFilter(CharSequence query) {
    // Returning false skips the request, and the filter then publishes an empty list.
    return true;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  protected abstract CharSequence toDisplayString(Object resultValue);

  public void setStateWatcher(LifecycleCallback watcher) {
    this.stateWatcher = watcher;
  }
}
