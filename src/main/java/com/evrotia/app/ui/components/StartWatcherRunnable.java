/*
 * Calls onPause on the adapter's stateWatcher if one is set; SuggestFilter posts it before each
 * request.
 */
package com.evrotia.app.ui.components;

class StartWatcherRunnable implements Runnable {
  final SuggestAdapter adapter;

  StartWatcherRunnable(SuggestAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    if(adapter.stateWatcher != null) {
      adapter.stateWatcher.onPause();
    }
  }
}
