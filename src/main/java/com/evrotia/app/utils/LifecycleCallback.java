/*
 * Declares onPause and onResume hooks for implementers to act on.
 */
package com.evrotia.app.utils;

public interface LifecycleCallback {

  public void onPause();

  public void onResume();
}
