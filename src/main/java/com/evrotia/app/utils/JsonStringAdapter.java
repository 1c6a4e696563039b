/*
 * Specializes JsonListRenderer so each array item is the string at its index; subclasses override
 * parseString to change the conversion.
 */
package com.evrotia.app.utils;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonStringAdapter extends JsonListRenderer {

    @Override
    protected Object getItem(JSONArray ja, int index) throws JSONException {
        return parseString(ja, index);
    }

    protected String parseString(JSONArray ja, int index) throws JSONException {
        return ja.getString(index);
    }

}
