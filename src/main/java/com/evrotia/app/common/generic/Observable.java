/*
 * Keeps a synchronized list of distinct observers and calls each one in the order it was added.
 * addObserver and removeObserver ignore null, and duplicates are detected with equals.
 */
package com.evrotia.app.common.generic;

import java.util.LinkedList;

public class Observable<T> {
    private LinkedList<Observer<T>> observers = new LinkedList<Observer<T>>();

    public synchronized void addObserver(Observer<T> observer) {
        if (observer == null) {
            return;
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(Observer<T> observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
    }

    public synchronized void notifyObservers(T object) {
        // Iterating over a copy lets an observer add or remove observers during its callback
        // without disturbing this loop.
        for (Observer<T> observer : new LinkedList<Observer<T>>(observers)) {
            if (observer == null) {
                continue;
            }
            observer.onNotify(object);
        }
    }
}
