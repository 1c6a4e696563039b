/*
 * Reads typed values from a JSONObject, returning the given fallback when a key is missing or JSON
 * null.
 */
package com.evrotia.app.utils;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OptParser {

    public static Integer optInteger(JSONObject json, String name, Integer fallback) {
        // A present but non-numeric value gives 0 from optInt, not the fallback; for example
        // {"n":"x"} yields 0.
        return json.has(name) && !json.isNull(name) ? json.optInt(name) : fallback;
    }

    public static String optString(JSONObject json, String name, String fallback) {
        return json.has(name) && !json.isNull(name) ? json.optString(name) : fallback;
    }

    public static String optStringArrayFirst(JSONObject json, String name, String fallback) {
        JSONArray array = json.optJSONArray(name);
        // Gives the fallback when the key is absent, is not an array, or the array is empty.
        return array != null && array.length() > 0 ? array.optString(0, fallback) : fallback;
    }

    public static Boolean optBoolean(JSONObject json, String name, Boolean fallback) {
        return json.has(name) && !json.isNull(name) ? json.optBoolean(name) : fallback;
    }

    public static Date optYMDHMS(JSONObject json, String name, Date fallback) {
        try {
            if (json.has(name) && !json.isNull(name)) {
                String dateText = json.getString(name);
                // Any parse or type failure falls through to the fallback.
                return TimeUtils.parseYMDHMS(dateText);
            }
        } catch (Exception e) {
            // do nothing
        }
        return fallback;
    }

}
