/*
 * Composite list screen that inflates generic_list_merge into itself and exposes its parts as
 * public final fields: the swipe-refresh wrapper, the list inside it, the network-error, empty and
 * loading views, and a load-more footer.
 */
package com.evrotia.app.ui.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.bgz.R;

public class PagedListView extends FrameLayout {

	public final ListView listView;
	public final ReloadFrameLayout networkErrorView;
	public final LoadMoreButton footerView;
	public final AnimatedVisibilityLayout loadingProgress;
	public final TextView emptyView;
	public final SwipeRefreshLayout swipeRefresh;

	public PagedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.generic_list_merge, this);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		// The list is looked up inside swipeRefresh, so the layout must nest listView within it.
		listView = (ListView) swipeRefresh.findViewById(R.id.listView);
		networkErrorView = (ReloadFrameLayout) findViewById(R.id.badNetwork);
		emptyView = (TextView) findViewById(R.id.emptyView);
		loadingProgress = (AnimatedVisibilityLayout) findViewById(R.id.loadingProgressbar);

		// footer view
		footerView = new LoadMoreButton(getContext());
		footerView.setVisibility(View.GONE);
		// The footer starts hidden and is added with isSelectable false, so the list never selects
		// it; adding it in the constructor places it ahead of any setAdapter call, which older
		// ListView versions require for footers.
		listView.addFooterView(footerView, null, false);
	}
}
