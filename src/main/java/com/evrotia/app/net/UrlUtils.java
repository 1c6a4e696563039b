/*
 * Splits a URL into base, query parameters and fragment, edits the parameters through UrlBuilder,
 * and joins the parts back together.
 */
package com.evrotia.app.net;

import android.text.TextUtils;

import java.util.Map;

public class UrlUtils {
    /**
     * Always inserts '?', even with no parameters: base "/a" and fragment "" give "/a?". Values
     * read by parseUrl are written back as read; only values set through putParam are encoded.
     */
    public static String toUrlString(UrlBuilder builder) {
        String[] gp = new String[builder.params.size()];
        int i = 0;
        for (Map.Entry<String, String> e : builder.params.entrySet())
            gp[i++] = e.getKey() + "=" + e.getValue();
        String get = TextUtils.join("&", gp);
        return builder.baseUrl + "?" + get + builder.fragment;
    }

    public static String appendParams(String url, String param1, String value1, String param2,
            String value2) {
        // Example: "/a?x=1#f" with y set to 2 gives "/a?x=1&y=" plus the encoded 2 plus "#f". An
        // existing key keeps its position and takes the new value.
        UrlBuilder builder = parseUrl(url);
        builder.putParam(param1, value1);
        builder.putParam(param2, value2);
        return toUrlString(builder);
    }

    public static String removeParams(String url, String param1, String param2) {
        UrlBuilder builder = parseUrl(url);
        builder.putParam(param1, null);
        builder.putParam(param2, null);
        return toUrlString(builder);
    }

    public static UrlBuilder parseUrl(String url) {
        UrlBuilder builder = new UrlBuilder();
        // The fragment is cut off first, so a '?' after '#' stays in it: "/a#b?c" gives base "/a",
        // no parameters and fragment "#b?c".
        int fragmentIndex = url.indexOf("#");
        if (fragmentIndex > -1) {
            builder.fragment = url.substring(fragmentIndex);
            url = url.substring(0, fragmentIndex);
        } else {
            builder.fragment = "";
        }
        int index = url.indexOf("?");
        if (index > -1) {
            builder.baseUrl = url.substring(0, index);

            String get = url.substring(index + 1);
            String[] gp = get.split("&");
            for (String p : gp) {
                // Empty pairs are skipped and a pair without '=' gets an empty value; the value
                // keeps any further '='. Example:
                // "k=a=b" gives k -> "a=b". A repeated key keeps its first position and takes the
                // last value.
                if (p.isEmpty())
                    continue;
                String[] param = p.split("=", 2);
                builder.params.put(param[0], param.length > 1 ? param[1] : "");
            }
        } else {
            builder.baseUrl = url;
        }
        return builder;
    }
}
