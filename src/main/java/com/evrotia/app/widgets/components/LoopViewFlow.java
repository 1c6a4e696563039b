/*
 * A ViewFlow that loops endlessly over an adapter's views and can advance on a timer. setAdapter
 * wraps the adapter in LoopAdapter, starts in a middle band of positions and pulls the position
 * back into that band after each switch. onScrollChanged turns the looped scroll into a position
 * within one real round for the indicator. start and pause drive a self-reposting Handler message,
 * and touches pause it until release.
 */
package com.evrotia.app.widgets.components;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import org.taptwo.android.widget.ViewFlow;

public class LoopViewFlow extends ViewFlow {

    private LoopAdapter adapter;
    private GestureDetector mGestureDetector;
    /**
     * Adapter index seen at the previous scroll change, used to detect a wrap between the last and
     * first view.
     */
    private int mLastIndex;

    private int interval = 5000;

    public LoopViewFlow(Context context) {
        super(context);
        init(context);
    }

    public LoopViewFlow(Context context, int sidebuffer) {
        super(context, sidebuffer);
        init(context);
    }

    public LoopViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public int getViewsCount() {
        return adapter.getViewsCount();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    @Override
    public void setAdapter(Adapter adapter, int initialPosition) {
        this.adapter = new LoopAdapter(adapter);
        int viewsCount = this.adapter.getViewsCount();
        // With 3 views and initial position 2: 3*50=150, and since 150>50 the start is
        // 2%150+150=152. With one view the product is 50, not above 50, so the position is used as
        // given.
        mLastIndex = viewsCount * 50;
        mLastIndex = (mLastIndex > 50) ? (initialPosition % mLastIndex + mLastIndex)
                : initialPosition;
        super.setAdapter(this.adapter, mLastIndex);

        setOnViewSwitchListener(new ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                int count = LoopViewFlow.this.adapter.getViewsCount() * 50;
                if (count > 50) {
                    // Keeps positions in [count, 2*count): with count 150, position 300 jumps to
                    // 150, while 160 stays.
                    int newPos = position % count + count;
                    if (position != newPos) {
                        setSelection(newPos);
                    }
                }
            }
        });
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        if (mIndicator != null) {
            int viewsCount = adapter.getViewsCount();
            // Shifts the offset by whole child widths from the buffered child to the real view
            // index; for example adapter index 152 with 3 views maps to real view 2.
            int hPerceived = h + (mCurrentAdapterIndex % viewsCount - mCurrentBufferIndex) * getChildWidth();
            // Moving forward from the last real view means a wrap to the first, so the indicator
            // is sent position 0.
            if ((mLastIndex % viewsCount == viewsCount - 1) && (mCurrentAdapterIndex > mLastIndex)) {
                hPerceived = 0;
                oldh = 0;
            } else if ((mLastIndex % viewsCount == 0) && (mCurrentAdapterIndex < mLastIndex)) {
                // Moving back from the first real view is shown as being at the last one.
                hPerceived = h + (viewsCount - 1 - mCurrentBufferIndex) * getChildWidth();
            }
            mIndicator.onScrolled(hPerceived, v, oldh, oldv);
            mLastIndex = mCurrentAdapterIndex;
        }
    }

    public static class LoopAdapter extends BaseAdapter {

        private final int viewsCount;
        private final Adapter adapter;

        public LoopAdapter(Adapter adapter) {
            this.adapter = adapter;
            viewsCount = adapter.getCount();
        }

        @Override
        public int getCount() {
            // More than one view gives an unbounded looping list; zero or one view is shown as is.
            return (viewsCount > 1) ? Integer.MAX_VALUE : viewsCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getViewsCount() {
            return viewsCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return (viewsCount > 1) ? adapter.getView(position % viewsCount, convertView, parent)
                    : adapter.getView(position, convertView, parent);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Advances one child, wrapping to child 0 after the last, then re-posts itself so the
            // cycle repeats until pause removes pending messages.
            snapToScreen((mCurrentScreen + 1) % getChildCount());
            Message message = obtainMessage(0);
            sendMessageDelayed(message, interval);
        }
    };

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void start() {
        // The playing guard keeps repeated starts, such as a release seen by both touch handlers
        // below, from queuing extra messages.
        if (!playing) {
            playing = true;
            Message message = handler.obtainMessage(0);
            handler.sendMessageDelayed(message, this.interval);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeMessages(0);
        }
    }

    private boolean playing = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
        // A press stops the timer and a release or cancel restarts it, so auto-advance never fires
        // while a finger is down.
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
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        switch (event.getAction()) {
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
