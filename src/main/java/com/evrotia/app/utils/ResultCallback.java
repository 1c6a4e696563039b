/*
 * Receives a boolean outcome through onResult and a separate completion signal through onComplete.
 */
package com.evrotia.app.utils;

public interface ResultCallback {
  void onResult(boolean result);

  void onComplete();
}
