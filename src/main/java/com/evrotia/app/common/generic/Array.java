/*
 * Read-only indexed view with a forEach that passes each element and its index. The JSONArray
 * adapter reports size 0 for a null array and returns null for entries that are not JSON objects.
 */
package com.evrotia.app.common.generic;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Array<T> {

    public abstract T get(int i);

    public abstract int size();

    public static Array<JSONObject> from(final JSONArray array) {
        return new Array<JSONObject>() {
            @Override
            public JSONObject get(int i) {
                return array.optJSONObject(i);
            }

            @Override
            public int size() {
                return array == null ? 0 : array.length();
            }
        };
    }

    public void forEach(Callback2<T, Integer> action) {
        int count = size();
        for (int i = 0; i < count; ++i) {
            action.callback(get(i), i);
        }
    }
}
