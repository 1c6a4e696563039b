/*
 * Receives either a result of type R or an error of type E.
 */
package com.evrotia.app.common.generic;

public interface AsyncCallback<R, E> {
    void success(R result);
    void error(E error);
}
