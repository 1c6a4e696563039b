package com.evrotia.app.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArrayUtils {

    /**
     * Combines each JSON object of the array with its index, in order. Entries that are not
     * objects, and null results, are left out; the index is still the position in the array.
     */
    public static List map(JSONArray array, BinaryCombiner mapper) {
        List result = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                Object mapped = mapper.combine(item, Integer.valueOf(i));
                if (mapped != null) {
                    result.add(mapped);
                }
            }
        }
        return result;
    }
}
