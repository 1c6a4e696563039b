/*
 * Base class for paginated loading driven by a LoaderBuilder. The subclass supplies the builder,
 * page URLs and rendering, and a DefaultListener created here handles the responses. page starts
 * at 0, reload sets it to 1 and loads, and each footer tap increments it before loading;
 * DefaultListener steps it back after a failed later page. The LoadMoreView footer shows only
 * while the last response reported a next page.
 */
package com.evrotia.app.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.action.LoadMoreView;
import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.DataSourceProvider;
import com.evrotia.app.utils.JsonUtils;

import org.json.JSONObject;

public abstract class PagedLoader implements CommentCallback {
    PageStateCallback pagingListener;
    Activity activity;
    int page = 0;
    LoadMoreView loadingView;
    LoaderBuilder loader;

    /**
     * Exposes dataSourceProvider's data source only while page is 1 or less, so later pages don't drive
     * the full-view loading state.
     */
    private DataSourceProvider viewProvider = new LoaderViewProvider(this);
    private AdapterHolder view;
    DataSourceProvider dataSourceProvider;
    private SuccessListener listener = new DefaultListener(this);

    public PagedLoader(Activity act) {
        assert (act != null);
        activity = act;
        loader = createLoader(listener).setActivityHost(viewProvider);
        if (loader == null)
            throw new IllegalStateException("loader can't be null");
    }

    protected abstract String buildUrl(int page);

    protected abstract LoaderBuilder createLoader(SuccessListener listener);

    protected boolean hasNextPage(JSONObject value) {
        return JsonUtils.getBoolean(value, "next");
    }

    public PagedLoader setPagingListener(PageStateCallback listener) {
        pagingListener = listener;
        if (pagingListener != null)
            pagingListener.hideEmptyView();
        return this;
    }

    protected abstract void renderPage(int page, JSONObject result);

    /**
     * Must be called before any page finishes, since setLoadingVisible and DefaultListener use
     * loadingView without a null check.
     */
    public PagedLoader setLoadingView(LoadMoreView loadingView) {
        this.loadingView = loadingView;
        this.loadingView.setOnClickListener(new PageClickListener(this));
        setLoadingVisible(0, false);
        this.loadingView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Visible only for a nonzero page with loading true. For example, (2, true) shows it, while
     * (0, true) and (3, false) hide it.
     */
    protected void setLoadingVisible(int page, boolean loading) {
        if (page == 0 || !loading) {
            this.loadingView.setVisibility(View.GONE);
        } else {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void showPageError(LoaderBuilder loader, int page) {
        String url = buildUrl(page);
        // An empty or null URL requests nothing and leaves the page counter as the caller set it.
        if (!TextUtils.isEmpty(url)) {
            loader.loadSimple(activity, url);
        }
    }

    public PagedLoader setView(AdapterHolder view) {
        this.view = view;
        loader.setViewHost(view);
        return this;
    }

    public PagedLoader setViewProvider(DataSourceProvider viewProvider) {
        dataSourceProvider = viewProvider;
        return this;
    }

    @Override
    public void reload() {
        if (loader == null) {
            loader = createLoader(listener);
            Log.e(getClass().getSimpleName(), "loader can't be null" + String.valueOf(activity == null));
        }

        // Hosts are set again on each reload, so a loader created just above gets the same view
        // and provider.
        loader.setViewHost(view).setActivityHost(viewProvider);

        setLoadingVisible(0, false);
        page = 1;
        showPageError(loader, page);
    }

}
