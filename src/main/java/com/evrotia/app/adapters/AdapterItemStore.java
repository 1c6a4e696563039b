package com.evrotia.app.adapters;

import com.evrotia.app.utils.KeyedList;

/**
 * The key of each stored object is whatever the owning adapter's keyOf returns.
 */
class AdapterItemStore extends KeyedList {
    final RecyclingAdapter adapter;

    AdapterItemStore(RecyclingAdapter recyclingAdapter) {
        this.adapter = recyclingAdapter;
    }

    protected Object keyOf(Object obj) {
        return this.adapter.keyOf(obj);
    }
}
