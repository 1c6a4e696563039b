/*
 * Callback reporting either a success response or an error, both untyped.
 */
package com.evrotia.app.utils;

public interface ResultCallback2 {
    void onSuccess(Object resp);

    void error(Object err);
}
