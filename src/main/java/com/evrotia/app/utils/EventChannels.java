/*
 * Holds four process-wide ObserverList instances, created at class load, that any code can notify
 * to broadcast events to their listeners.
 */
package com.evrotia.app.utils;

public abstract class EventChannels {

  public static final ObserverList primaryChannel = new ObserverList();

  public static final ObserverList secondaryChannel = new ObserverList();

  public static final ObserverList tertiaryChannel = new ObserverList();

  public static final ObserverList quaternaryChannel = new ObserverList();

}
