/*
 * Measures text in units where each character above 0xFF counts as one and two narrower characters
 * share one.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextLengthUtil {
    private static Pattern WIDE_CHAR_PATTERN = Pattern.compile("[^\\x00-\\xff]");

    /**
     * The result is the wide count plus half the remaining characters rounded up. Example: ab plus
     * one wide character gives 2, abc gives 2, and empty or null gives 0.
     */
    public static int getByteLength(CharSequence s) {
        int chs = 0;
        if (!TextUtils.isEmpty(s)) {
            Matcher m = WIDE_CHAR_PATTERN.matcher(s);
            while (m.find()) {
                chs++;
            }
            int length = s.length() - chs;
            if (length % 2 != 0) {
                length++;
                chs += length / 2;
            } else {
                chs += length / 2;
            }
        }
        return chs;
    }

    public static boolean containsWideChar(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        Matcher m = WIDE_CHAR_PATTERN.matcher(s);
        return m.find();
    }
}
