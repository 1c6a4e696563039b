/*
 * Function from two arguments to a result of type R.
 */
package com.evrotia.app.common.generic;

public interface Func2<T1, T2, R> {
    R invoke(T1 arg1, T2 arg2);
}
