/*
 * Animates a TextView through whole numbers from one value to another, slowing down toward the
 * end. On each frame, applyTransformation computes the current number and posts it to a Handler.
 * The Handler's handleMessage writes the text on the thread whose looper it was created on.
 * Subclasses change the text format by overriding applyNumber.
 */
package com.evrotia.app.common.animation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.TextView;

public class NumberAnimation extends Animation {
    private int offset;
    private int diff;

    private Handler handler;

    public NumberAnimation(final TextView textView, long duration, int from, int to) {
        this.offset = from;
        this.diff = to - from;

        setDuration(duration);
        setInterpolator(new DecelerateInterpolator());

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    applyNumber(textView, msg.getData().getInt("key"));
                } catch (Exception ex) {
                    // Do nothing.
                }
            }
        };
    }

    protected void applyNumber(TextView textView, int number) {
        textView.setText(String.valueOf(number));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        Bundle data = new Bundle();
        // The cast truncates. From 10 to 110 at interpolated time 0.5, this gives (int)(0.5 * 100)
        // + 10 = 60.
        data.putInt("key", (int) (interpolatedTime * diff) + offset);

        Message message = handler.obtainMessage();
        message.setData(data);
        handler.sendMessage(message);
    }
}
