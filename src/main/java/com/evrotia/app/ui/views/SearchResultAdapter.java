/*
 * Grid adapter over Pair items of a source name and a done flag, each drawn by an
 * InflatedSearchStateView. keyOf and bindItemView cast their arguments to Pair, so every item must
 * be a Pair with a String first and a Boolean second. The key is the name alone. newView ignores
 * the parent view group.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.adapters.RecyclingAdapter;

class SearchResultAdapter extends RecyclingAdapter {

    protected SearchResultAdapter(Context context) {
        super(context);
    }

    protected Object getPairKey(Pair pair) {
        return pair.first;
    }

    @Override protected void bindItemView(int position, View view,
                                          Object item) {
        bindItem(position, (SearchStateView)view, (Pair) item);
    }

    protected void bindItem(int position, SearchStateView view, Pair item) {
        // Casting here throws ClassCastException if the pair holds other types.
        view.setItem((String) item.first, (Boolean) item.second);
    }

    @Override
    protected View newView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected SearchStateView createItemView(Context context, ViewGroup viewGroup) {
        return InflatedSearchStateView.create(context);
    }

    @Override
    protected Object keyOf(Object json) {
        return getPairKey((Pair) json);
    }
}
