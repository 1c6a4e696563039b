/*
 * Supplies an array of name strings.
 */
package com.evrotia.app.utils;

public interface StringArrayProvider {
    String[] getNames();
}
