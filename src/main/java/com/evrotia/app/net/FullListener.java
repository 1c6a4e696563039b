/*
 * Combines success, error and load start/finish callbacks into one listener type.
 */
package com.evrotia.app.net;

public interface FullListener extends ErrorListener, LoadStateListener {
}
