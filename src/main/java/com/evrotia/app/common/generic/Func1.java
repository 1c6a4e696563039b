/*
 * Function from one argument of type T to a result of type R.
 */
package com.evrotia.app.common.generic;

public interface Func1<T, R> {
    R invoke(T arg);
}
