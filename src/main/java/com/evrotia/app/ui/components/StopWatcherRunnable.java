/*
 * Calls onResume on the adapter's stateWatcher if one is set; SuggestFilter posts it after each
 * request.
 */
package com.evrotia.app.ui.components;

class StopWatcherRunnable implements Runnable {
  final SuggestAdapter adapter;

  StopWatcherRunnable(SuggestAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    if(adapter.stateWatcher != null) {
      adapter.stateWatcher.onResume();
    }
  }
}
