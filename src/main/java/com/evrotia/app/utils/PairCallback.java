/*
 * Callback receiving an item together with its position, both untyped.
 */
package com.evrotia.app.utils;

public interface PairCallback {
    void acceptPair(Object item, Object position);
}
