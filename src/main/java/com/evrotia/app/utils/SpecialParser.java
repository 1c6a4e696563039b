/*
 * String cleanup and JSON flag helpers.
 */
package com.evrotia.app.utils;

import org.json.JSONObject;

public class SpecialParser {

    public static String removeSpecialSpaces(String value) {
        // Removes every character with code 160; other whitespace is kept.
        return value.replace(String.valueOf((char) 160), "");
    }

    /**
     * 转换工资属性
     */
    public static boolean parseIsAuth(JSONObject json) {
        return parseIsAuth(json, "payroll");
    }

    public static boolean parseIsAuth(JSONObject json, String attr) {
        boolean isAuth = false;

        if (json != null && json.has(attr)) {
            String payroll = json.optString(attr, "");
            // Only these four exact strings count as true; any other value, a missing key or a
            // null json gives false.
            if ("yes".equals(payroll) || "true".equals(payroll) || "1".equals(payroll)
                    || "2".equals(payroll)) {
                isAuth = true;
            }
        }

        return isAuth;
    }

}
