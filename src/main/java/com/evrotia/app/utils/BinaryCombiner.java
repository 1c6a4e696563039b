/*
 * Callback contract that merges two untyped items into one result.
 */
package com.evrotia.app.utils;

public interface BinaryCombiner {
    Object combine(Object item1, Object item2);
}
