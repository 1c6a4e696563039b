/*
 * Drives a pull-down refresh header above FeedbackActivity's list by changing the header layout's
 * top padding as the finger moves. ACTION_DOWN stores the start Y in the owner's mLastMotionY.
 * ACTION_MOVE derives the padding from each batched point. ACTION_UP either hides the header and
 * scrolls past it, or pins it at the owner's headerPaddingTop. It reads listView, headerHeight and
 * headerPaddingTop from the owner.
 */
package com.evrotia.app.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class PullRefreshTouchListener implements View.OnTouchListener {

    final FeedbackActivity owner;
    final RelativeLayout refreshLayout;

    PullRefreshTouchListener(FeedbackActivity owner,
            RelativeLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }

    private void handleMove(MotionEvent event) {
        // Only the batched historical points are used, not the event's current position, so a move
        // with no history changes nothing.
        final int count = event.getHistorySize();
        for (int i = 0; i < count; ++i) {
            if (owner.listView.getFirstVisiblePosition() == 0) {
                int historicalY = (int) event.getHistoricalY(i);
                // The padding is the drag beyond the header height, damped by 1.7. For example,
                // start 100, point 400 and header 60 give (400-100-60)/1.7 = 141.18, which
                // truncates to 141. Shorter drags give a negative padding that keeps part of the
                // header hidden.
                int paddingTop = (int) ((historicalY - owner.mLastMotionY - owner.headerHeight) / 1.7);
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.setPadding(refreshLayout.getPaddingLeft(),
                        paddingTop, refreshLayout.getPaddingRight(),
                        refreshLayout.getPaddingBottom());
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With fewer than two items, no gesture is handled; on release, position 1 is where the
        // list jumps when the header is hidden.
        if (owner.listView.getAdapter().getCount() >= 2) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    owner.mLastMotionY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    if (owner.listView.getFirstVisiblePosition() == 0) {
                        // If the header's bottom is above headerHeight + 20 and its top is at or
                        // above 0, the list jumps to position 1 and the header is hidden with
                        // padding -headerHeight. Otherwise it stays visible at headerPaddingTop.
                        if (refreshLayout.getBottom() < owner.headerHeight + 20
                                && refreshLayout.getTop() <= 0) {
                            owner.listView.setSelection(1);
                            refreshLayout.setVisibility(View.GONE);
                            refreshLayout.setPadding(
                                    refreshLayout.getPaddingLeft(),
                                    -1 * owner.headerHeight,
                                    refreshLayout.getPaddingRight(),
                                    refreshLayout.getPaddingBottom());
                        } else {
                            refreshLayout.setVisibility(View.VISIBLE);
                            refreshLayout.setPadding(
                                    refreshLayout.getPaddingLeft(),
                                    owner.headerPaddingTop,
                                    refreshLayout.getPaddingRight(),
                                    refreshLayout.getPaddingBottom());
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;
            }
        }
        // Returns false so the list still gets every touch and scrolls normally.
        return false;
    }
}
