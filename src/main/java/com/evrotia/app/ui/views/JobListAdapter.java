/*
 * Adapter behind JobListView that creates JobItemView_ rows and binds SalaryItem objects to them,
 * identifying items by their id. Each bind also stores the item as the row's tag and attaches the
 * owner's shared click listener, which is how ItemClickListener finds the clicked item.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;

class JobListAdapter extends RecyclingAdapter {
    final JobListView owner;

    JobListAdapter(JobListView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void bindItemView(int position, View view, Object item) {
        bindItem(position, (JobItemView3) view, (SalaryItem) item);
    }

    protected void bindItem(int position, JobItemView3 itemView, SalaryItem item) {
        itemView.bind(item);
        itemView.setTag(item);
        itemView.setOnClickListener(owner.itemClickListener);
    }

    @Override
    protected View newView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    @Override
    protected Object keyOf(Object item) {
        return getItemKey((SalaryItem) item);
    }

    protected Object getItemKey(SalaryItem item) {
        // Rows are keyed by SalaryItem.id, so items with equal ids count as the same key.
        return item.id;
    }

    protected JobItemView3 createItemView(Context context, ViewGroup parent) {
        return JobItemView_.build(getContext(), null);
    }
}
