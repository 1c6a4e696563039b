/*
 * Base adapter that keeps its items in an AdapterItemStore and leaves view creation and binding to
 * subclasses. getView picks a view through getOrCreateView, reusing the recycled one unless
 * isRecyclable refuses it, then passes it to bindItemView with the item at that position.
 * Subclasses supply newView, bindItemView and keyOf; getItems exposes the store so subclasses can
 * add items.
 */
package com.evrotia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrotia.app.utils.KeyedList;

/**
 * Items live in a KeyedList whose keys come from keyOf.
 */
public abstract class RecyclingAdapter extends BaseAdapter {
    private Context context;
    protected final LayoutInflater inflater;
    private KeyedList items;

    protected RecyclingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The store calls back into this adapter's keyOf, so each subclass's keyOf decides the key
        // of every item added.
        this.items = new AdapterItemStore(this);
    }

    protected abstract void bindItemView(int i, View view, Object obj);

    protected abstract Object keyOf(Object obj);

    protected View getOrCreateView(Context context, View view, ViewGroup viewGroup) {
        // convertView is reused only when it is non-null and isRecyclable accepts it; the default
        // accepts every view.
        if (view == null || !isRecyclable(view)) {
            return newView(context, viewGroup);
        }
        return view;
    }

    protected abstract View newView(Context context, ViewGroup viewGroup);

    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public KeyedList getItems() {
        return this.items;
    }

    public Context getContext() {
        return this.context;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        // An out-of-range position gives null.
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public long getItemId(int i) {
        return (long)i;
    }

    protected boolean isRecyclable(View view) {
        return true;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Steps: choose or create the view, look up the item, then let the subclass bind it; the
        // asserts state that neither may be null.
        View orCreateView = getOrCreateView(this.context, view, viewGroup);
        assert orCreateView != null;
        Object item = getItem(i);
        assert item != null;
        bindItemView(i, orCreateView, item);
        return orCreateView;
    }
}
