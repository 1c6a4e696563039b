/*
 * A pager that turns its pages on a timer. start() queues a delayed message with what 0 on its
 * handler, and pause() removes any queued ones. The playing flag keeps repeated calls from queuing
 * or removing twice. A finger press pauses the timer and a release or cancel restarts it, so no
 * timed turn is pending while the user holds the pager.
 */
package com.evrotia.app.ui.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoLoopViewPager extends PagerWrapper {
    /**
     * Delay in milliseconds before the next automatic turn. start() reads it when it queues the
     * first message.
     */
    int autoScrollInterval = 5000;
    // Each message advances one page and schedules the next while there are two or more pages.
    private Handler handler = new AutoScrollHandler(this);
    /**
     * True between start() and pause(). A second start() while playing queues no extra message
     * chain.
     */
    private boolean playing = false;

    public AutoLoopViewPager(Context context) {
        super(context);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * interval in milliseconds
     */
    public void setInterval(int interval) {
        this.autoScrollInterval = interval;
    }

    public void start() {
        if (!playing) {
            playing = true;
            Message message = handler.obtainMessage(0);
            handler.sendMessageDelayed(message, autoScrollInterval);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The intercept and touch handlers both react because a child may consume the gesture,
        // leaving this view to see it only while intercepting. The playing flag makes the
        // resulting double pause or start harmless.
        boolean ret = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pause();
            break;

        case MotionEvent.ACTION_UP:
            start();
            break;

        case MotionEvent.ACTION_CANCEL:
            start();
            break;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = super.onTouchEvent(ev);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pause();
            break;

        case MotionEvent.ACTION_UP:
            start();
            break;

        case MotionEvent.ACTION_CANCEL:
            start();
            break;
        }
        return ret;
    }

}
