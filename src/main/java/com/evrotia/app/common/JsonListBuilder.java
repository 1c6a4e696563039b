/*
 * List builder whose items are the JSONObject entries of a JSONArray, taken by position; an entry
 * that is not an object throws JSONException.
 */
package com.evrotia.app.common;

import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonListBuilder<T extends ViewGroup> extends BaseListBuilder<T, JSONObject> {
    @Override
    protected JSONObject getItem(JSONArray dataList, int position) throws JSONException {
        return dataList.getJSONObject(position);
    }
}
