/*
 * Animates a TextView counting from start to end over a set duration, slowing down towards the
 * end. Each frame computes the current number and posts it through a CounterHandler, which calls
 * updateText on the handler's thread. Subclasses override updateText to change how the number is
 * shown.
 */
package com.evrotia.app.ui.animation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * A simple animation that counts numbers if it's attached to a {@link TextView}
 */
public class CounterAnimation extends Animation {
  private int offset, valueDelta;
  private Handler handler;

  public CounterAnimation(TextView textView, long animDuration, int start, int end) {
    this.offset = start;
    this.valueDelta = end - start;
    this.setDuration(animDuration);
    setInterpolator(new DecelerateInterpolator());
    // CounterHandler uses Handler's default constructor, so it binds to the looper of the thread
    // that creates this animation.
    this.handler = new CounterHandler(this, textView);
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    Bundle bundle = new Bundle();
    // With start 10, end 110 and interpolatedTime 0.5 the value is 10 + 50 = 60; the int cast
    // truncates towards zero.
    bundle.putInt("key", offset + (int) (interpolatedTime * valueDelta));
    Message msg = this.handler.obtainMessage();
    msg.setData(bundle);
    this.handler.sendMessage(msg);
  }

  protected void updateText(TextView textView, int value) {
    textView.setText(String.valueOf(value));
  }
}
