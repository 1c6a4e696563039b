/*
 * Converts counts of calendar units to milliseconds, with a year fixed at 365 days and a month at
 * 30.
 */
package com.evrotia.app.utils;

public class TimeSpan {
	public static long years(int count) {
		// The long factor makes the product long from the start, so years(100) gives
		// 3,153,600,000,000 without int overflow.
		return count * 365L * 24 * 60 * 60 * 1000L;
	}

	public static long months(int count) {
		return count * 30L * 24 * 60 * 60 * 1000L;
	}

	public static long days(int count) {
		return count * 24L * 60 * 60 * 1000L;
	}

	public static long hours(int count) {
		return count * 60L * 60 * 1000L;
	}

	public static long minutes(int count) {
		return count * 60 * 1000L;
	}
}
