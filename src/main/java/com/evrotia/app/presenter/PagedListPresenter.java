package com.evrotia.app.presenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.net.AjaxTask;
import com.evrotia.app.net.FullListener;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.PagedListView;
import com.evrotia.app.utils.Refreshable;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONObject;

/**
 * Shows the pages a host requests in a PagedListView. It is the request callback: each page is
 * appended to the adapter, then the empty view and the "load more" footer are updated. The host
 * builds the requests; the footer's clicks and pull to refresh go back to it.
 */
public class PagedListPresenter implements FullListener, Refreshable {
    private final PagedListView view;
    private final PagedListAdapter adapter;
    private SuccessListener listener;

    public PagedListPresenter(PagedListView view, PagedListAdapter adapter,
            final CommentCallback reloadHandler, View.OnClickListener nextPageListener) {
        this.view = view;
        this.adapter = adapter;
        view.listView.setAdapter(adapter);
        view.footerView.setOnClickListener(nextPageListener);
        view.emptyView.setVisibility(View.GONE);
        view.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadHandler.reload();
            }
        });
    }

    /**
     * Told of each page after it has been shown.
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        view.listView.setOnItemClickListener(listener);
    }

    @Override
    public void onLoadStarted() {
        view.footerView.setLoading(true);
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        view.footerView.setLoading(false);
        view.swipeRefresh.setRefreshing(false);
    }

    /**
     * The reload frame of a failed request is shown by the request itself.
     */
    @Override
    public void onError(int statusCode, JSONObject value, String error) {
    }

    /**
     * A missing "next" counts as the last page, which hides the footer.
     */
    @Override
    public void onSuccess(JSONObject value) {
        adapter.appendPage(value);
        view.emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        view.footerView.setVisibility(value.optBoolean("next") ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onSuccess(value);
        }
    }

    /**
     * Scrolls the list back to the top.
     */
    @Override
    public void refresh() {
        ViewUtils.scrollToTop(view.listView);
    }
}
