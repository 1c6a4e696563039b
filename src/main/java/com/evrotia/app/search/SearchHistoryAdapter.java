/*
 * List adapter over saved search history rows, showing each as a SearchHistoryItem that carries
 * the row's sid, keyword and type label.
 */
package com.evrotia.app.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.db.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private List<SearchHistory> list;
    private Context context;

    public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
        this.context = context;
        // A null list becomes an empty one so getCount never dereferences null. A non-null list is
        // kept by reference, not copied.
        this.list = (list == null) ? new ArrayList<SearchHistory>(0) : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchHistory getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        if (position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryItem item;
        // A recycled row is rebound in place. Anything else, including null, gets a fresh view
        // built through SearchHistoryItem_ so its child views are inflated.
        if (convertView instanceof SearchHistoryItem) {
            item = (SearchHistoryItem) convertView;
        } else {
            item = SearchHistoryItem_.build(context);
        }

        SearchHistory history = getItem(position);

        if (null != history) {
            item.bind(history.getSid(), history.getKeyword(),history.getType());
        } else {
            return null;
        }

        return item;
    }
}
