/*
 * LinkedHashMap that bounds the visited cache. When an insertion brings it to 1000 entries, the
 * eldest entry is evicted, leaving 999, and its row is scheduled for deletion through the owning
 * cache.
 */
package com.evrotia.app.core;

import com.evrotia.app.db.SavedId;

import java.util.LinkedHashMap;
import java.util.Map;

class LruVisitedMap extends LinkedHashMap {
    final VisitedTopicCache cache;

    LruVisitedMap(VisitedTopicCache cache, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.cache = cache;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        boolean shouldRemove = super.size() >= 1000;
        if (shouldRemove) {
            cache.scheduleDelete((SavedId) eldest.getValue());
        }
        return shouldRemove;
    }
}
