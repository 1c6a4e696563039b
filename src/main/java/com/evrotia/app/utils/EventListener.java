/*
 * Receives one event object from an ObserverList notification.
 */
package com.evrotia.app.utils;

public interface EventListener {
  void onEvent(Object event);
}
