/*
 * Declares a no-argument refresh callback for implementers.
 */
package com.evrotia.app.utils;

public interface Refreshable {
  void refresh();
}
