/*
 * Watches a HomeListView's scroll position and drives its header parallax from whether the first
 * row is visible.
 */
package com.evrotia.app.ui.views;

import android.widget.AbsListView;

class HomeListScrollListener implements AbsListView.OnScrollListener {
    final HomeListView listView;

    HomeListScrollListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While row 0 shows, interception stays on and the parallax follows every scroll. On the
        // first scroll past it the flag is still true, so resetParallax runs once; clearing the
        // flag then stops repeat resets.
        if (firstVisibleItem == 0) {
            listView.interceptEnabled = true;
            if (listView.headerScrollListener != null) {
                listView.headerScrollListener.updateParallax();
            }
        } else {
            if (listView.interceptEnabled && listView.headerScrollListener != null) {
                listView.headerScrollListener.resetParallax();
            }
            listView.interceptEnabled = false;
        }
    }
}
