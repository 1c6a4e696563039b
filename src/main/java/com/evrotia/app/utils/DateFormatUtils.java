/*
 * Holds shared SimpleDateFormat instances for turning Dates into fixed text patterns and back.
 * relativeTime turns a past timestamp into a short age label and uses formatMonthDay once the age
 * reaches a day. The parse methods return null instead of throwing on malformed text.
 */
package com.evrotia.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatUtils {

    /**
     * One formatter per pattern is kept static and reused by every call instead of being created
     * per call.
     */
    private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat minuteFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    private final static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");
    private final static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    private static long yearMillis = TimeUnits.yearsToMillis(1);
    private static long monthMillis = TimeUnits.monthsToMillis(1);
    private static long dayMillis = TimeUnits.daysToMillis(1);
    private static long hourMillis = TimeUnits.hoursToMillis(1);
    private static long minuteMillis = TimeUnits.minutesToMillis(1);

    /**
     * Takes the current time as a parameter, so the caller chooses the reference clock; a null
     * date yields an empty string.
     */
    public static String relativeTime(Date date, long now) {
        if (date == null) {
            return "";
        }

        long time = date.getTime();
        long delta = now - time;
        if (delta < hourMillis) {
            // Integer division truncates, and Math.max raises anything under a minute to 1,
            // including a future date with a negative delta; for example 30 seconds gives 1 and
            // 150 seconds gives 2.
            return Math.max(1, (int) (delta / minuteMillis)) + "分钟前";
        } else if (delta < dayMillis) {
            // For example, 5.5 hours truncates to 5.
            return (int) (delta / hourMillis) + "小时前";
        } else {
            return formatMonthDay(date);
        }
    }

    public static Date parseMonth(String dateString) {
        Date date;
        try {
            date = monthFormat.parse(dateString);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    public static Date parseDateTime(String dateTimeString) {
        Date date;
        try {
            date = dateTimeFormat.parse(dateTimeString);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    public static String formatMonth(Date date) {
        return monthFormat.format(date);
    }

    public static String formatMonthDay(Date date) {
        return monthDayFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

}
