/*
 * Stand-in for the Weibo SDK's WeiboParameters (no registry serves the SDK): the parameters of a
 * request, as key/value pairs in the order they were added.
 */
package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {

    private final List<String[]> pairs = new ArrayList<String[]>();

    public void add(String key, String value) {
        pairs.add(new String[] {key, value});
    }

    /**
     * The value last added under key, or null.
     */
    public String getValue(String key) {
        String value = null;
        for (String[] pair : pairs) {
            if (pair[0].equals(key)) {
                value = pair[1];
            }
        }
        return value;
    }
}
