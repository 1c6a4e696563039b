/*
 * A callback that reports whether something was just opened (true) or closed (false).
 */
package com.evrotia.app.ui.animation;

public interface ToggleListener {
  public void onToggled(boolean isOpen);
}
