/*
 * Formats and parses dates using fixed patterns with the default locale and time zone. It also
 * turns the age of a timestamp into a short relative label. The formatters are shared static
 * SimpleDateFormat instances, and the unit lengths come from TimeSpan.
 */
package com.evrotia.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {
    private final static SimpleDateFormat FMT_YMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat FMT_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final static SimpleDateFormat FMT_YMD = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat FMT_YM1 = new SimpleDateFormat("yyyy/MM");
    private final static SimpleDateFormat FMT_MD = new SimpleDateFormat("MM-dd");

    /**
     * Unit lengths in milliseconds, for example H = 3,600,000 and D = 86,400,000.
     */
    private static long Y = TimeSpan.years(1);
    private static long M = TimeSpan.months(1);
    private static long D = TimeSpan.days(1);
    private static long H = TimeSpan.hours(1);
    private static long I = TimeSpan.minutes(1);

    public static String formatYM(Date date) {
        return FMT_YM1.format(date);
    }

    /**
     * Returns null instead of throwing when the text does not match the yyyy/MM pattern.
     */
    public static Date parseYM(String src) {
        Date date = null;
        try {
            date = FMT_YM1.parse(src);
        } catch (ParseException e) {
        }
        return date;
    }

    public static String formatMD(Date date) {
        return FMT_MD.format(date);
    }

    public static String formatYMDHMS(Date date) {
        return FMT_YMDHMS.format(date);
    }

    public static Date parseYMDHMS(String src) {
        Date date = null;
        try {
            date = FMT_YMDHMS.parse(src);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * @param currentTime
     *            当前时间(毫秒)
     */
    public static String formatDiffTime(Date replyTime, long currentTime) {
        String s;
        if (replyTime == null) {
            s = "";
        } else {
            // A positive difference means replyTime is in the past. For example, 150,000 ms gives
            // 150,000 / 60,000 = 2 minutes.
            long timeDiff = currentTime - replyTime.getTime();
            if (timeDiff < H) {
                int n = (int) (timeDiff / I);
                // Anything under a minute shows as 1 minute, including a negative difference from
                // a time in the future.
                n = Math.max(1, n);
                s = n + "分钟前";
            } else if (timeDiff < D) {
                // Integer division truncates: 10,440,000 ms (2.9 hours) gives 2 hours.
                s = (int) (timeDiff / H) + "小时前";
            } else {
                // A difference of one day or more falls back to month and day, with no year.
                s = formatMD(replyTime);
            }
        }
        return s;
    }
}
