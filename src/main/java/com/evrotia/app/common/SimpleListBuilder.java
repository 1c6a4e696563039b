/*
 * Fills a view group with one child per JSON object in an array and can skip leading entries;
 * subclasses supply each item view, its layout params and optional dividers.
 */
package com.evrotia.app.common;

import android.view.View;
import android.view.ViewGroup;

import com.evrotia.app.utils.ErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimpleListBuilder<T extends ViewGroup> {
    public void bind(T parent, JSONArray array) {
        bind(parent, array, 0);
    }

    public void bind(T parent, JSONArray array, int skipCount) {
        // Existing children are removed even when the array is null.
        parent.removeAllViews();

        if(array != null) {
            try {
                int count = array.length();
                for(int i = skipCount; i < count; i++) {
                    // Positions given to addDivider and generateItemLayoutParams count from zero
                    // after the skip: with five entries and skipCount 2, items 2 to 4 get
                    // positions 0 to 2.
                    addDivider(parent, i - skipCount);
                    View img = buildItemView(i, array.getJSONObject(i));
                    ViewGroup.LayoutParams layoutParams = generateItemLayoutParams(i - skipCount);
                    parent.addView(img, layoutParams);
                }

                // A closing divider at position -1 is added only if at least one item was built.
                if(skipCount < count) {
                    addDivider(parent, -1);
                }
            } catch (JSONException e) {
                ErrorHandler.handle(e);
            }
        }
    }

    protected abstract View buildItemView(int position, JSONObject object);

    protected abstract ViewGroup.LayoutParams generateItemLayoutParams(int position);

    protected void addDivider(T parent, int position) {
    }
}
