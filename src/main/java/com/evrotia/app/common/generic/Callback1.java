/*
 * Action that takes one argument and returns nothing.
 */
package com.evrotia.app.common.generic;

public interface Callback1<T1> {
    void callback(T1 args);
}
