/*
 * Paged list adapter whose rows come from subclass hooks: createView builds a row, bindView fills
 * it with an item, and getViewClass decides which recycled views may be reused.
 */
package com.evrotia.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewFactoryAdapter extends PagedListAdapter {
    private Context context;

    public ViewFactoryAdapter(Context context, String str) {
        super(context, str);
        this.context = context;
    }

    protected abstract void bindView(View view, Object obj);

    protected abstract View createView(Context context);

    protected abstract Class getViewClass();

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view that is not an instance of getViewClass is replaced, so bindView only
        // receives views of that class.
        if (view == null || !getViewClass().isInstance(view)) {
            view = createView(this.context);
        }
        assert view != null;
        bindView(view, getItem(i));
        return view;
    }
}
