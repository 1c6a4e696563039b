/*
 * Each message advances the pager one item with smooth scrolling and sends itself again after
 * pager.autoScrollInterval. The loop stops once the adapter is missing or holds one item or fewer.
 */
package com.evrotia.app.ui.components;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
  final AutoLoopViewPager pager;

  AutoScrollHandler(AutoLoopViewPager pager) {
    this.pager = pager;
  }

  @Override
  public void handleMessage(Message msg) {
    if(pager.getAdapter() != null) {
      final int count = pager.getAdapter().getCount();
      if (count > 1) {
        pager.setCurrentItem((pager.getCurrentItem() + 1) % (count + 1), true);
        sendMessageDelayed(obtainMessage(0), pager.autoScrollInterval);
      }
    }
  }
}
