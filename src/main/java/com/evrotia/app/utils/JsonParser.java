/*
 * Null-tolerant readers for org.json objects. Each looks up a key and returns a typed value, or a
 * default the caller gives when the key is missing or holds JSON null. eachJsonObject and
 * optJsonArray walk or fetch nested arrays without ever handing back null. The methods share no
 * state.
 */
package com.evrotia.app.utils;

import com.evrotia.app.common.generic.Callback1;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonParser {
    
    public static Boolean optBoolean(JSONObject o, String name) {
        return optBoolean(o, name, false);
    }    
    
    /**
     * The value is compared as its string form, case-sensitively. true, 1 and yes give true;
     * false, 0, no and the empty string give false. Anything else, such as Y, 2 or FALSE, reaches
     * the last branch and gives true. defaultValue is used only when the key is absent or JSON
     * null.
     */
    public static Boolean optBoolean(JSONObject o, String name, boolean defaultValue) {
        if (o.has(name) && (!o.isNull(name))) {
            
            String v = o.optString(name, "");
            if ("true".equals(v) || "1".equals(v) || "yes".equals(v)) {
                return true;
            } 
            else if ("false".equals(v) || "0".equals(v) || "no".equals(v) || "".equals(v)) {
                return false;
            }
            else {
                return true;
            }
        }
        return defaultValue;
    }
    
    public static Integer optInteger(JSONObject o, String name, Integer defaultValue) {
        // A present but non-numeric value such as "abc" makes optInt return 0, not defaultValue.
        return o.has(name) && (!o.isNull(name)) ? o.optInt(name) : defaultValue;
    }
    
    public static String optString(JSONObject o, String name, String defaultValue) {
        return o.has(name) && (!o.isNull(name)) ? o.optString(name) : defaultValue;
    }
    
    public static String optStringArrayFirst(JSONObject o, String name, String defaultValue) {
        JSONArray jsonArray = o.optJSONArray(name);
        if(jsonArray != null && jsonArray.length() > 0) {
            return jsonArray.optString(0, defaultValue);
        }
        return defaultValue;
    }
    
    public static Date optYMDHMS(JSONObject o, String name, Date defaultValue) {
        try {
            // Any exception from parsing, such as a malformed string, is swallowed here and
            // defaultValue is returned.
            return o.has(name) && (!o.isNull(name)) ? 
                    TimeUtils.parseYMDHMS(o.getString(name)) : defaultValue;
        }
        catch(Exception e) {}
        return defaultValue;
    }

    public static void eachJsonObject(JSONObject o, String name, 
            Callback1<JSONObject> iterator) {
        if(o != null) {
            JSONArray array = o.optJSONArray(name);
            if(array != null) {
                int n = array.length();
                for(int i=0; i<n; i++) {
                    JSONObject item = array.optJSONObject(i);
                    if(item != null) {
                        iterator.callback(item);
                    }
                }
            }
        }
    }
    
    public static JSONArray optJsonArray(JSONObject o, String name) {
        if(o != null) {
            JSONArray array = o.optJSONArray(name);
            if(array != null) {
                return array;
            }
        }
        // A fresh empty array is returned on a miss, so callers can iterate without null checks;
        // items added to it are not stored in o.
        return new JSONArray();
    }
}
