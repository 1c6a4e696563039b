/*
 * Splits a URL into the part before the query, the ordered query parameters and the fragment, lets
 * callers set or remove parameters, and joins the parts back together. Each helper runs parse,
 * then setParam, then toString.
 */
package com.evrotia.app.network;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryStringUtil {
    public static UrlParts parse(String url) {
        UrlParts result = new UrlParts();

        // The fragment keeps its '#' so toString can append it directly. Without a fragment it is
        // an empty string.
        int p = url.indexOf("#");
        String[] ss;
        if (p > -1) {
            result.fragment = url.substring(p);
            url = url.substring(0, p);
        } else {
            result.fragment = "";
        }

        p = url.indexOf("?");
        if (p > -1) {
            result.prefix = url.substring(0, p);
            // Values are stored as found, still encoded. A duplicate key keeps only its last
            // value, and an empty query such as "a?" yields one empty key with an empty value.
            ss = url.substring(p + 1).split("&");
            for (String s : ss) {
                String[] keyValue = s.split("=", 2);
                // a parameter without "=" gets an empty value
                result.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        } else {
            result.prefix = url;
        }

        return result;
    }

    /**
     * Always writes '?', even with no parameters. For example, "p?a=1&b#f" comes back as
     * "p?a=1&b=#f", because the bare b was stored with an empty value.
     */
    public static String toString(UrlParts parts) {
        int i = 0;
        String[] keyValues = new String[parts.params.size()];
        for (Map.Entry<String, String> entry : parts.params.entrySet()) {
            keyValues[i++] = entry.getKey() + "=" + entry.getValue();
        }
        String query = TextUtils.join("&", keyValues);
        return parts.prefix + "?" + query + parts.fragment;
    }

    public static String removeQueryParams(String url, String key1, String key2) {
        UrlParts result = parse(url);
        result.setParam(key1, null);
        result.setParam(key2, null);
        return toString(result);
    }

    public static String setQueryParams(String url, String key1, String val1,
                                        String key2, String val2) {
        UrlParts result = parse(url);
        result.setParam(key1, val1);
        result.setParam(key2, val2);
        return toString(result);
    }

    public static class UrlParts {
        public String prefix;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public String fragment;

        /**
         * A null value removes the key. Any other value is encoded with Urls.encodeURIComponent;
         * for a key already present, the LinkedHashMap keeps the key's original position.
         */
        public void setParam(String key, String val) {
            if (val == null) {
                params.remove(key);
            } else {
                params.put(key, Urls.encodeURIComponent(val));
            }
        }
    }
}
