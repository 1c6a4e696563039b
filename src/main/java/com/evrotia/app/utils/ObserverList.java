/*
 * Event fan-out list: notifyObservers calls each non-null EventListener in list order while
 * holding the list's lock.
 */
package com.evrotia.app.utils;

import java.util.LinkedList;

public class ObserverList {
  private LinkedList observers;

  public ObserverList() {
    observers = new LinkedList();
  }

  public synchronized void notifyObservers(Object event) {
    for (EventListener observer : (LinkedList<EventListener>) observers) {
      if (observer != null) {
        observer.onEvent(event);
      }
    }
  }
}
