/*
 * Receives counter values posted by CounterAnimation and passes each one to that animation's
 * updateText along with the bound TextView.
 */
package com.evrotia.app.ui.animation;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class CounterHandler extends Handler {
  final CounterAnimation animation;

  final TextView textView;

  CounterHandler(CounterAnimation animation, TextView textView) {
    this.animation = animation;
    this.textView = textView;
  }

  @Override
  public void handleMessage(Message message) {
    // Any exception while reading the value or setting the text is caught and ignored, so that
    // frame's update is skipped.
    try {
      int value = message.getData().getInt("key");
      animation.updateText(textView, value);
    } catch (Exception e) {
    }
  }
}
