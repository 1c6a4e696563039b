/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (served only as an apklib, which Maven
 * cannot use): a LinearLayout that holds the refreshable view T as its only child and keeps the
 * refreshing state: setRefreshing shows a refresh as running (the caller loads), onRefreshComplete
 * ends it. A pull (a touch released at least a quarter of this view's height below where it went
 * down, while T is scrolled to its top) starts a refresh and calls the OnRefreshListener. No header
 * or indicator is drawn.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing(boolean doScroll) {
        refreshing = true;
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    public void setShowIndicator(boolean showIndicator) {
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && event.getY() - downY >= getHeight() / 4f && event.getY() > downY
                && !refreshableView.canScrollVertically(-1)) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
