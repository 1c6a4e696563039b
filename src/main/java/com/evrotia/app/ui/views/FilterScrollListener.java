/*
 * Scroll listener for JobListFragment2 that hides the floating filterView while the list moves.
 * Once the list rests near the top, it shows the filter again and moves it to follow the top edge
 * of the list's first child.
 */
package com.evrotia.app.ui.views;

import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

class FilterScrollListener implements AbsListView.OnScrollListener {

	final JobListFragment2 owner;
	private int lastTop = 0;

	FilterScrollListener(JobListFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any nonzero scroll state hides the filter. At rest it also stays hidden while the first
		// visible position is above 1.
		if (scrollState != 0) {
			owner.filterView.setVisibility(View.GONE);
		} else if (view.getFirstVisiblePosition() > 1) {
			owner.filterView.setVisibility(View.GONE);
		} else {
			owner.filterView.setVisibility(View.VISIBLE);
			View firstChild = owner.getListView().getChildAt(0);
			if (firstChild != null) {
				int currentTop = firstChild.getTop();
				// lastTop skips re-applying layout params when the top has not moved; for example,
				// a first child at top -40 sets topMargin to -40 once. The cast requires
				// filterView's parent to be a RelativeLayout.
				if (lastTop != currentTop) {
					lastTop = currentTop;
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.filterView
							.getLayoutParams();
					layoutParams.topMargin = currentTop;
					owner.filterView.setLayoutParams(layoutParams);
				}
			}
		}
	}
}
