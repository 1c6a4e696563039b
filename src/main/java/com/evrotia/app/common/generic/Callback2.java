/*
 * Action that takes two arguments, such as an element and its index.
 */
package com.evrotia.app.common.generic;

public interface Callback2<T1, T2> {
    void callback(T1 arg1, T2 arg2);
}
