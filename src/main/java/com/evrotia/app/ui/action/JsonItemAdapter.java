/*
 * Makes a JsonListRenderer treat each array element as a JSONObject. getItem delegates to
 * getJsonItem, which subclasses may override; an element that is not an object makes getJSONObject
 * throw JSONException.
 */
package com.evrotia.app.ui.action;

import com.evrotia.app.utils.JsonListRenderer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonItemAdapter extends JsonListRenderer {

    @Override
    protected Object getItem(JSONArray array, int position) throws JSONException {
        return getJsonItem(array, position);
    }

    protected JSONObject getJsonItem(final JSONArray array, final int position) throws JSONException {
        return array.getJSONObject(position);
    }
}
