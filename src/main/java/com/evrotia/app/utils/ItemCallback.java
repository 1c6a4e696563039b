/*
 * Callback that accepts one untyped item per call.
 */
package com.evrotia.app.utils;

public interface ItemCallback {
    void accept(Object item);
}
