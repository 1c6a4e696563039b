/*
 * Receives each object passed to notifyObservers while it is registered.
 */
package com.evrotia.app.common.generic;

public interface Observer<T> {
    void onNotify(T object);
}
