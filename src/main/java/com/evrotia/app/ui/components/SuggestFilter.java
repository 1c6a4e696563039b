/*
 * Filter behind SuggestAdapter: performFiltering runs a blocking HTTP request for the constraint
 * on the filter's worker thread and returns the parsed list. publishResults then replaces the
 * adapter's contents with that list on the UI thread. A failed or skipped request yields an empty
 * list.
 */
package com.evrotia.app.ui.components;

import android.widget.Filter;

import com.evrotia.app.utils.OptionalValue;
import com.evrotia.app.utils.ThreadUtils;

import java.util.ArrayList;

class SuggestFilter extends Filter {
  final SuggestAdapter adapter;

  SuggestFilter(SuggestAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public CharSequence convertResultToString(Object resultValue) {
    return adapter.toDisplayString(resultValue);
  }

  @Override
  protected FilterResults performFiltering(CharSequence constraint) {
    final OptionalValue resultHolder = new OptionalValue();

    if (adapter.shouldFilter(constraint)) {
      // The watcher callbacks run on the main thread, one posted before the blocking request and
      // one after it.
      if(adapter.stateWatcher != null) {
        ThreadUtils.postToMain(adapter.showWatcherRunnable);
      }

      SuggestAdapter.httpClient.get(adapter.getContext(),
              adapter.buildUrl(constraint),
              new ResultCallback(this, resultHolder, constraint));
      if(adapter.stateWatcher != null) {
        ThreadUtils.postToMain(adapter.hideWatcherRunnable);
      }
    }

    FilterResults results = new FilterResults();

    // An empty holder means there was no successful JSON object response, or the request was
    // skipped.
    if (resultHolder.isPresent()) {
      results.values = resultHolder.get();
      results.count = ((ArrayList) resultHolder.get()).size();
    } else {
      results.values = new ArrayList(0);
      results.count = 0;
    }

    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    adapter.clear();

    adapter.lastQuery = constraint == null ? null : constraint.toString();

    if (results != null && results.values != null) {
      if (results.values instanceof ArrayList) {

        for (Object obj : (ArrayList) results.values) {
          adapter.add(obj);
        }
      }

      // Zero results invalidate the data set instead of reporting a change.
      if (results.count > 0) {
        adapter.notifyDataSetChanged();
      } else {
        adapter.notifyDataSetInvalidated();
      }
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }

}
