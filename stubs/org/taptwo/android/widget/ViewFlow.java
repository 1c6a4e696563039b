/*
 * Stand-in for the ViewFlow widget of org.taptwo.android.widget (no registry serves it): an
 * AdapterView that shows its adapter's views one screen at a time, side by side horizontally. It
 * keeps a window of views loaded, up to sideBuffer (default 2) on each side of the current one;
 * mCurrentAdapterIndex is the current item, mCurrentBufferIndex and mCurrentScreen its child
 * index in that window. A horizontal drag moves the views; on release, or by snapToScreen and
 * setSelection, it switches to the screen nearest (at once, not animated), reloads the window
 * around it and tells the ViewSwitchListener. The scroll is reported to a FlowIndicator set with
 * setFlowIndicator, as if all the adapter's views were laid out.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class ViewFlow extends AdapterView<Adapter> {

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    protected FlowIndicator mIndicator;
    protected int mCurrentAdapterIndex;
    protected int mCurrentBufferIndex;
    protected int mCurrentScreen;

    private final int sideBuffer;
    private final int touchSlop;
    private Adapter adapter;
    private ViewSwitchListener viewSwitchListener;
    private int firstIndex;
    private float downX;
    private float lastX;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            load(mCurrentAdapterIndex, true);
        }

        @Override
        public void onInvalidated() {
            load(mCurrentAdapterIndex, true);
        }
    };

    public ViewFlow(Context context) {
        this(context, 2);
    }

    public ViewFlow(Context context, int sideBuffer) {
        super(context);
        this.sideBuffer = sideBuffer;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs are ignored, so the side buffer is always 2 here, whereas the library's
        // ViewFlow reads it from its sidebuffer XML attribute.
        sideBuffer = 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter adapter, int initialPosition) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        load(initialPosition, true);
    }

    public int getViewsCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return mCurrentBufferIndex < getChildCount() ? getChildAt(mCurrentBufferIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        load(position, true);
        notifySwitched();
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        viewSwitchListener = listener;
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        indicator.setViewFlow(this);
    }

    public int getChildWidth() {
        return getWidth();
    }

    public void snapToScreen(int whichScreen) {
        if (getChildCount() == 0) {
            return;
        }
        int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        scrollTo(screen * getChildWidth(), 0);
        int position = firstIndex + screen;
        if (position != mCurrentAdapterIndex) {
            load(position, false);
            notifySwitched();
        } else {
            mCurrentScreen = screen;
        }
    }

    /**
     * Loads the window of views around position and scrolls to it. Views already loaded are kept
     * unless all are to be made again.
     */
    private void load(int position, boolean remakeAll) {
        int count = adapter == null ? 0 : adapter.getCount();
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        int oldFirst = firstIndex;
        removeAllViewsInLayout();
        if (count == 0) {
            mCurrentAdapterIndex = mCurrentBufferIndex = mCurrentScreen = firstIndex = 0;
            requestLayout();
            return;
        }
        position = Math.max(0, Math.min(position, count - 1));
        firstIndex = Math.max(0, position - sideBuffer);
        int last = (int) Math.min((long) count - 1, (long) position + sideBuffer);
        for (int i = firstIndex; i <= last; i++) {
            int oldChild = i - oldFirst;
            View view = !remakeAll && oldChild >= 0 && oldChild < old.size()
                    ? old.get(oldChild) : adapter.getView(i, null, this);
            LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(view, -1, params, true);
        }
        mCurrentAdapterIndex = position;
        mCurrentBufferIndex = position - firstIndex;
        mCurrentScreen = mCurrentBufferIndex;
        requestLayout();
        scrollTo(mCurrentScreen * getChildWidth(), 0);
    }

    private void notifySwitched() {
        if (viewSwitchListener != null && getChildCount() > 0) {
            viewSwitchListener.onSwitched(getSelectedView(), mCurrentAdapterIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any width mode is taken at its size here, whereas the library's ViewFlow throws
        // IllegalStateException when the width mode is not EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMeasureSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        if (changed) {
            scrollTo(mCurrentScreen * width, 0);
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            int offset = (mCurrentAdapterIndex - mCurrentBufferIndex) * getChildWidth();
            mIndicator.onScrolled(h + offset, v, oldh + offset, oldv);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }
        int width = getChildWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = (getChildCount() - 1) * width;
                int x = Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - ev.getX())));
                lastX = ev.getX();
                scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps by position alone, to the screen whose middle the scroll has passed. The
                // library's ViewFlow also tracks fling speed and moves one screen on a fast fling.
                snapToScreen(width == 0 ? mCurrentScreen : (getScrollX() + width / 2) / width);
                break;
            default:
                break;
        }
        return true;
    }
}
