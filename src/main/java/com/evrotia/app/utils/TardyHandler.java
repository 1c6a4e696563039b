/*
 * Delays and coalesces signals: each sendMessage posts a delayed message, and the listener runs
 * only when a message arrives with no later one still queued.
 */
package com.evrotia.app.utils;

import android.os.Handler;
import android.os.Message;

public class TardyHandler {

    private final long delayMillis;
    private final Handler handler;

    public static interface MessageListener {
        void onLastMessage();
    }

    public static TardyHandler create(int delayMillis, final MessageListener listener) {
        assert listener != null;
        assert delayMillis >= 0;

        return new TardyHandler(delayMillis, listener);
    }

    private TardyHandler(int delayMillis, final MessageListener listener) {
        this.delayMillis = delayMillis;
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With a 500 ms delay, sends at 0 and 100 ms run the listener once, at 600 ms.
                if (!hasMessages(1)) {
                    listener.onLastMessage();
                }
            }
        };
    }

    public final void sendMessage() {
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

}
