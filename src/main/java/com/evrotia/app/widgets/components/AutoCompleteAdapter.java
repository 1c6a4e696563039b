/*
 * Backs an auto-complete list with results fetched from the network. The filter runs on Filter's
 * worker thread: it builds the URL from the typed text, loads JSON synchronously with a ten-minute
 * span, and passes it to parseResult. The list is then swapped in on the UI thread, where the
 * keyword is also recorded. Subclasses supply the URL, parsing, row binding and the text placed in
 * the field for a chosen item. An optional StateWatcher is told on the UI thread when each load
 * starts and ends.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.evrotia.app.bgz.R;
import com.evrotia.app.network.JsonLoader;
import com.evrotia.app.utils.ThreadHelper;
import com.evrotia.app.utils.TimeSpan;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AutoCompleteAdapter<T> extends ArrayAdapter<T> implements Filterable {
    private LayoutInflater inflater;
    private String keyword;
    private StateWatcher stateWatcher;

    public AutoCompleteAdapter(Context context) {
        // getView inflates its own row layout instead of the resource id passed here.
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
    }

    protected String getKeyword() {
        return keyword;
    }

    protected abstract String getUrl(CharSequence constraint);

    protected abstract void bindData(TextView textView, T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        // A recycled row is reused as is; it must be the TextView this method inflated.
        if (convertView != null) {
            tv = (TextView) convertView;
        } else {
            tv = (TextView) inflater.inflate(R.layout.item_simple_text, parent, false);
        }
        bindData(tv, getItem(position));
        return tv;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * A subclass can return false to skip the request, which publishes an empty list.
     */
    protected boolean shouldLoadNetwork(CharSequence constraint) {
        return true;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<T> list = null;
                if (shouldLoadNetwork(constraint)) {
                    JsonLoader.JsonResponse response;
                    if (stateWatcher != null) {
                        // The watcher is notified by posting to the UI thread, since this code
                        // runs on the filter's worker thread. The finally block posts the end
                        // notice even when the load throws, and the exception still propagates.
                        ThreadHelper.delayUiThread(onStartLoad);
                    }
                    try {
                        response = JsonLoader.syncGet(getContext(), getUrl(constraint), TimeSpan.minutes(10));
                    } finally {
                        if (stateWatcher != null) {
                            ThreadHelper.delayUiThread(onEndLoad);
                        }
                    }
                    // Any status other than 200, or a missing body, leaves list null.
                    JSONObject json = response.getResult();
                    AjaxStatus status = response.getStatus();
                    if (status.getCode() == 200 && json != null) {
                        list = parseResult(constraint, json);
                    }
                }
                // Also covers parseResult returning null, so an empty list is always published
                // instead of null.
                if (list == null) {
                    list = new ArrayList<T>();
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                filterResults.count = list.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. Clearing first means each result replaces the list rather
                // than adding to it.
                clear();
                // Records the constraint of the results now shown; getKeyword returns it to
                // subclasses.
                keyword = constraint == null ? null : constraint.toString();

                if (results != null && results.values != null) {
                    if (results.values instanceof ArrayList<?>) {
                        @SuppressWarnings("unchecked")
                        ArrayList<T> list = (ArrayList<T>) results.values;
                        for (T item : list) {
                            add(item);
                        }
                    }
                    // With zero results the data set is invalidated rather than reported as
                    // changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return AutoCompleteAdapter.this.convertResult(resultValue);
            }
        };
    }

    protected abstract CharSequence convertResult(Object resultValue);

    protected abstract ArrayList<T> parseResult(CharSequence constraint, JSONObject json);

    public void setStateWatcher(StateWatcher stateWatcher) {
        this.stateWatcher = stateWatcher;
    }

    public static interface StateWatcher {
        void onStartLoad();
        void onEndLoad();
    }

    /**
     * The watcher is read again when the posted runnable runs, so a watcher cleared in between
     * receives no call.
     */
    private Runnable onStartLoad = new Runnable() {

        @Override
        public void run() {
            if (stateWatcher != null) {
                stateWatcher.onStartLoad();
            }
        }

    };

    private Runnable onEndLoad = new Runnable() {

        @Override
        public void run() {
            if (stateWatcher != null) {
                stateWatcher.onEndLoad();
            }
        }

    };
}
