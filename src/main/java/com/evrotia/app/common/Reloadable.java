/*
 * Contract for components that can restart loading their content on demand.
 */
package com.evrotia.app.common;

public interface Reloadable {

    void reload();
}
