/*
 * Fills a ViewGroup with one child per element of a slice of a JSONArray. Subclasses supply item
 * extraction, child views and layout params, and may hook in before each add.
 */
package com.evrotia.app.utils;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonListRenderer {

    /**
     * Shared by every renderer rather than held per instance; after filling, the hook receives it
     * as a final position, which is -1 by default.
     */
    public static int selectedIndex = -1;

    public boolean fillViews(ViewGroup parent, JSONArray array) {
        return fillViewsFrom(parent, array, 0);
    }

    public boolean fillViewsFrom(ViewGroup parent, JSONArray array, int startPosition) {
        return fillViewsRange(parent, array, startPosition, Integer.MAX_VALUE);
    }

    public boolean fillViewsRange(ViewGroup parent, JSONArray array, int startPosition,
            int maxSize) {
        // Because the parent is cleared first, a null, too-short or failing array leaves it empty
        // or partly filled, and false is returned in those cases.
        parent.removeAllViews();
        if (array == null) {
            return false;
        }
        try {
            int size = array.length();
            if (size <= startPosition) {
                return false;
            }
            // Example: 10 items with start 2 and maxSize 5 give end 7; createItemView sees
            // absolute indexes 2 to 6, while the hook and layout params get 0 to 4.
            int end = size;
            if (size - startPosition > maxSize) {
                end = startPosition + maxSize;
            }
            for (int i = startPosition; i < end; i++) {
                onBeforeAddItem(parent, i - startPosition);
                Object item = getItem(array, i);
                parent.addView(createItemView(i, item), createLayoutParams(i - startPosition));
            }
            onBeforeAddItem(parent, selectedIndex);
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printException(e);
        }
        return false;
    }

    protected void onBeforeAddItem(ViewGroup parent, int position) {}

    protected abstract Object getItem(JSONArray array, int i) throws JSONException;

    protected abstract ViewGroup.LayoutParams createLayoutParams(int i);

    protected abstract View createItemView(int i, Object obj);
}
