/*
 * Lists search-history records, each drawn by a SearchHistoryItemView that shows the record's sid,
 * keyword and type.
 */
package com.evrotia.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.ui.views.SearchHistoryItemView;
import com.evrotia.app.ui.views.InflatedSearchHistoryItemView;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
    private Context context;
    private List records;

    public RecordAdapter(Context context, List list) {
        this.context = context;
        if (list == null) {
            // A null list becomes an empty one, so getCount needs no null check.
            list = new ArrayList(0);
        }
        this.records = list;
    }

    public int getCount() {
        return this.records.size();
    }

    public Object getItem(int i) {
        return getRecord(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    public com.evrotia.app.db.SearchHistory getRecord(int i) {
        // An out-of-range position gives null instead of throwing.
        if (i < 0 || i >= this.records.size()) {
            return null;
        }
        return (com.evrotia.app.db.SearchHistory)this.records.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchHistoryItemView searchHistoryItemView;
        // A recycled view is reused only if it is a SearchHistoryItemView; otherwise a new one is
        // inflated.
        if (view instanceof SearchHistoryItemView) {
            searchHistoryItemView = (SearchHistoryItemView)view;
        } else {
            searchHistoryItemView = InflatedSearchHistoryItemView.create(this.context);
        }
        com.evrotia.app.db.SearchHistory record = getRecord(i);
        if (record != null) {
            searchHistoryItemView.bind(record.getSid(), record.getKeyword(), record.getType());
        } else {
            searchHistoryItemView = null;
        }
        return searchHistoryItemView;
    }
}
