/*
 * Converts whole unit counts to milliseconds, treating a month as 30 days and a year as 365 days.
 */
package com.evrotia.app.utils;

public class TimeUnits {

    public static long yearsToMillis(int years) {
        // Casting first keeps the product in long; one year is 31,536,000,000 ms, beyond the int
        // range.
        return (long) years * 365 * 24 * 60 * 60 * 1000;
    }

    public static long monthsToMillis(int months) {
        return (long) months * 30 * 24 * 60 * 60 * 1000;
    }

    public static long daysToMillis(int days) {
        return (long) days * 24 * 60 * 60 * 1000;
    }

    public static long hoursToMillis(int hours) {
        return (long) hours * 60 * 60 * 1000;
    }

    public static long minutesToMillis(int minutes) {
        return (long) minutes * 60 * 1000;
    }

}
