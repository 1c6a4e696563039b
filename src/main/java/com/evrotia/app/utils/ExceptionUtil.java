/*
 * Central point where caught exceptions are reported, by printing their stack trace.
 */
package com.evrotia.app.utils;

public abstract class ExceptionUtil {

    public static void printException(Throwable e) {
        e.printStackTrace();
    }
}
