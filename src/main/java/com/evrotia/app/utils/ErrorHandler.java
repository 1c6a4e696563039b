/*
 * Reports a throwable by printing its stack trace and then passing it to StatHelper.handleError.
 */
package com.evrotia.app.utils;

public abstract class ErrorHandler {
	public static void handle(Throwable throwable) {
		throwable.printStackTrace();
		StatHelper.handleError(throwable);
	}
}
