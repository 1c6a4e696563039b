/*
 * List builder whose items are the strings of a JSON array; getItem uses getString, which throws
 * JSONException when the index has no value.
 */
package com.evrotia.app.common;

import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 根据字符串数组构建列表。
 */
public abstract class StringListBuilder<T extends ViewGroup>
        extends BaseListBuilder<T, String> {

    public StringListBuilder() {
        super();
    }

    @Override
    protected String getItem(JSONArray array, int index) throws JSONException {
        return array.getString(index);
    }
}
