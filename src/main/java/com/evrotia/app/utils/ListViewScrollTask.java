/*
 * Runnable that jumps a ListView straight to its first row; scrollToTop posts it after a partial
 * smooth scroll.
 */
package com.evrotia.app.utils;

import android.widget.ListView;

final class ListViewScrollTask implements Runnable {
  final ListView listView;

  ListViewScrollTask(ListView listView) {
    this.listView = listView;
  }

  @Override
  public void run() {
    this.listView.setSelection(0);
  }
}
