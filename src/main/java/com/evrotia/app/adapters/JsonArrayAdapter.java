/*
 * Builds on RecyclingAdapter's KeyedList for items that are JSON objects. appendJsonArray adds a
 * batch and refreshes the view once, keyOf takes each item's key from convertObject, and reload
 * clears the list and asks the subclass's fetchData to load again.
 */
package com.evrotia.app.adapters;

import android.content.Context;

import com.evrotia.app.utils.KeyedList;
import com.evrotia.app.utils.ExceptionUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonArrayAdapter extends RecyclingAdapter {
    public JsonArrayAdapter(Context context) {
        super(context);
    }

    public void appendJsonArray(JSONArray jSONArray) {
        if (jSONArray != null) {
            int length = jSONArray.length();
            if (length > 0) {
                KeyedList items = getItems();
                for (int i = 0; i < length; i++) {
                    try {
                        // An entry that is not a JSON object makes getJSONObject throw; it is
                        // logged and skipped, and the rest of the array is still added.
                        items.add(jSONArray.getJSONObject(i));
                    } catch (JSONException e) {
                        ExceptionUtil.printException(e);
                        continue;
                    }
                }
                // One notification per batch, and none for a null or empty array.
                notifyDataSetChanged();
            }
        }
    }

    protected Object keyOf(Object obj) {
        // Subclasses supply keys by overriding convertObject; the base version returns null.
        return convertObject((JSONObject)obj);
    }

    protected Object convertObject(JSONObject jSONObject) {
        return null;
    }

    /**
     * Empties the list, tells the list view, and then asks the subclass to load it again from the
     * first page.
     */
    public void reload() {
        clear();
        notifyDataSetChanged();
        fetchData(getContext());
    }

    public abstract void fetchData(Context context);
}
