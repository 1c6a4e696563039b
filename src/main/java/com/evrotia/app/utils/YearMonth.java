/*
 * Parses a year/month field for date-range checks: blank text gives null, the present-day marker
 * sets isPresent, and otherwise "2015/06" gives year 2015 and month 6.
 */
package com.evrotia.app.utils;

import android.text.TextUtils;

class YearMonth {

    int year;
    int month;

    boolean isPresent;

    private YearMonth() {
    }

    public static YearMonth parse(String text) {
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        YearMonth ym = new YearMonth();
        if ("至今".equals(text)) {
            ym.isPresent = true;
        } else {
            // Non-numeric parts make parseInt throw NumberFormatException to the caller.
            String[] parts = text.split("/", 2);
            ym.year = Integer.parseInt(parts[0]);
            ym.month = Integer.parseInt(parts[1]);
        }
        return ym;
    }

}
