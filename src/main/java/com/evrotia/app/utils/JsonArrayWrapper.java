/*
 * Index-based view over a JSONArray; wrap builds the default implementation, and forEachItem
 * passes each element with its boxed index to a PairCallback.
 */
package com.evrotia.app.utils;

import org.json.JSONArray;

public abstract class JsonArrayWrapper {

    public abstract int size();

    public abstract Object get(int position);

    public static JsonArrayWrapper wrap(JSONArray array) {
        return new JsonArrayWrapperImpl(array);
    }

    public void forEachItem(PairCallback callback) {
        int size = size();
        for (int i = 0; i < size; i++) {
            callback.acceptPair(get(i), i);
        }
    }
}
