/*
 * Keeps items in insertion order and rejects any item whose key, taken from the subclass's keyOf,
 * is already present; items and keys change together on add and clear.
 */
package com.evrotia.app.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class KeyedList implements Iterable {

    private ArrayList items;
    private HashSet keys;

    public KeyedList() {
        items = new ArrayList();
        keys = new HashSet();
    }

    public boolean add(Object item) {
        boolean added = false;
        Object key = keyOf(item);
        // A null key bypasses the duplicate check, so such items are always added and never
        // recorded as keys.
        if (key == null || !keys.contains(key)) {
            added = items.add(item);
            if (key != null && added) {
                keys.add(key);
            }
        }
        return added;
    }

    public void clear() {
        items.clear();
        keys.clear();
    }

    protected abstract Object keyOf(Object item);

    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    public int size() {
        return items.size();
    }

}
