/*
 * Backs JsonArrayWrapper with a JSONArray: a null array has size 0, and get yields null for
 * elements that are not JSON objects or are out of range.
 */
package com.evrotia.app.utils;

import org.json.JSONArray;
import org.json.JSONObject;

final class JsonArrayWrapperImpl extends JsonArrayWrapper {
    final JSONArray array;

    JsonArrayWrapperImpl(JSONArray array) {
        this.array = array;
    }

    public JSONObject getJsonObject(int i) {
        return array.optJSONObject(i);
    }

    @Override
    public Object get(int position) {
        return getJsonObject(position);
    }

    @Override
    public int size() {
        return array == null ? 0 : array.length();
    }
}
