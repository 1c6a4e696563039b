/*
 * Action that takes no arguments and returns nothing.
 */
package com.evrotia.app.common.generic;

public interface Callback {
    void callback();
}
