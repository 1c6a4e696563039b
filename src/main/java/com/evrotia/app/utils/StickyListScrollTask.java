/*
 * Runnable that jumps a StickyListHeadersListView to position 0; scrollToTop posts it 300 ms after
 * a partial smooth scroll.
 */
package com.evrotia.app.utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

final class StickyListScrollTask implements Runnable {
  final StickyListHeadersListView listView;

  StickyListScrollTask(StickyListHeadersListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    this.listView.setSelection(0);
  }
}
