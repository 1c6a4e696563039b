/*
 * List that refuses an item whose id, from getUniqueId, is already held. It keeps a set of ids
 * alongside the items and updates both together on add, remove and clear. Items with a null id are
 * never tracked, so any number of them can be added.
 */
package com.evrotia.app.common.generic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class UniqueList<T> implements Iterable<T> {
    private ArrayList<T> items = new ArrayList<T>();
    private HashSet<Object> ids = new HashSet<Object>();

    /**
     * @return: the id used to detect duplicates; a null id is not tracked
     */
    abstract protected Object getUniqueId(T object);

    /**
     * @return: true if object is added. False if id has existed
     */
    public boolean add(T object) {
        Object id = getUniqueId(object);
        boolean success = false;
        if (id != null && ids.contains(id)) {
            success = false;
        } else {
            success = items.add(object);
            if (id != null && success) {
                ids.add(id);
            }
        }
        return success;
    }

    public void clear() {
        items.clear();
        ids.clear();
    }

    public boolean containsId(Object id) {
        return ids.contains(id);
    }

    public T get(int i) {
        return items.get(i);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    public T remove(int index) {
        T deadObject = null;
        // An out-of-range index returns null instead of throwing. Removing the item frees its id,
        // so another item with that id can be added again.
        if (index < items.size() && index >= 0) {
            deadObject = items.remove(index);
            if (deadObject != null) {
                Object id = getUniqueId(deadObject);
                if (id != null) {
                    ids.remove(id);
                }
            }
        }
        return deadObject;
    }

    public int size() {
        return items.size();
    }

    public int findPosition(Object id) {
        // The set check avoids a linear scan when the id is absent. The set never holds null, so a
        // null id returns -1 without calling equals.
        if (containsId(id)) {
            for (int i = 0, count = size(); i < count; ++i) {
                if (id.equals(getUniqueId(get(i)))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
