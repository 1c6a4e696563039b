/*
 * Maps each JSON object in an array to a list item. It skips entries that are not objects and any
 * for which the converter returns null.
 */
package com.evrotia.app.common.generic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Converter {
    public static <T> List<T> convertAndSkipNull(JSONArray array, Func2<JSONObject, Integer, T> converter) {
        List<T> topics = new ArrayList<T>();
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject != null) {
                // The index passed is the array position, so it can run ahead of the output list's
                // positions.
                T topic = converter.invoke(jsonObject, i);
                if (topic != null) {
                    topics.add(topic);
                }
            }
        }
        return topics;
    }
}
