/*
 * Mutable URL parts, with parameters kept in insertion order.
 */
package com.evrotia.app.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public String fragment;
    public String baseUrl;

    /**
     * Null removes the key. Other values are stored after ApiUrls.encode, while keys are stored as
     * given.
     */
    public void putParam(String key, String value) {
        if (value == null)
            params.remove(key);
        else
            params.put(key, ApiUrls.encode(value));
    }
}
