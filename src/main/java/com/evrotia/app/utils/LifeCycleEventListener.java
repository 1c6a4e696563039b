/*
 * Callback set for the start, resume, pause and stop lifecycle events.
 */
package com.evrotia.app.utils;

public interface LifeCycleEventListener {
    void onStop();

    void onPause();

    void onResume();

    void onStart();
}
