/*
 * List adapter for work-experience rows. It holds ListItemState entries in display order, where
 * new entries are either appended or put first, and it binds each row to a WorkExprItemView built
 * for it.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.ui.views.ListItemState;
import com.evrotia.app.ui.views.ResumeItemView;
import com.evrotia.app.ui.views.WorkExprItemView;

import java.util.ArrayList;

class MyWorkExprAdapter extends BaseAdapter {

    private Context context;
    /**
     * MyWorkExprFragment reads this list directly. The add methods only store ListItemState
     * values, and getItemAt casts each one back on read.
     */
    ArrayList items;

    public MyWorkExprAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    public void addItem(ListItemState item) {
        items.add(item);
    }

    public void insertItemAtTop(ListItemState item) {
        items.add(0, item);
    }

    /**
     * Removes by equals match. None of the mutators here call notifyDataSetChanged, so callers
     * such as deselectItem do that themselves.
     */
    public void removeItem(ListItemState item) {
        items.remove(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so every id shifts by one when insertItemAtTop adds an
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new row view is created and bound on every call.
        ResumeItemView view = WorkExprItemView.create(context);
        view.setItem(getItemAt(position));
        return view;
    }

    public ListItemState getItemAt(int position) {
        return (ListItemState) items.get(position);
    }

}
