/*
 * Base class for a ListView that loads pages on demand and acts as its own request listener. load
 * stores the page, builds its URL through the subclass and starts a request with itself as the
 * listener. onLoadStarted and onLoadFinished toggle the loading flag and the loading dialog.
 * onSuccess decides whether the loadingView and the load-more footer show. The loading flag turns
 * load into a no-op while a request is in flight, which also covers footer taps and reload calls.
 */
package com.evrotia.app.net;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.action.ToastUtils;
import com.evrotia.app.ui.views.LoadMoreButton;

import org.json.JSONObject;

public abstract class ListLoader implements FullListener, CommentCallback {
    protected final ListView listView;
    protected boolean loading;
    protected int page;
    private View loadingView;
    private View footerView;

    public ListLoader(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onError(int statusCode, JSONObject root, String error) {
    }

    /**
     * The footer is added before setAdapter, which ListView on older Android versions requires.
     * The given view starts hidden.
     */
    public void setAdapterWithFooter(ListAdapter adapter, View loadingView) {
        addFooter();
        listView.setAdapter(adapter);
        this.loadingView = loadingView;
        hideLoadingView();
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        loading = false;
        hideLoadingDialog();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The loadingView is only shown when the first page leaves the adapter empty; for example,
        // page 2 with no items hides it.
        boolean hasNext = hasNextPage(response);
        if (page == 1 && isAdapterEmpty())
            showLoadingView();
        else
            hideLoadingView();
        if (hasNext)
            showFooter();
        else
            hideFooter();
    }

    protected void clear() {
        page = 1;
    }

    @Override
    public void onLoadStarted() {
        loading = true;
        showLoadingDialog();
    }

    protected void showLoadingDialog() {
        if (listView.getContext() instanceof Activity) {
            ToastUtils.showLoading((Activity) listView.getContext());
        }
    }

    protected boolean hasNextPage(JSONObject value) {
        return value.optBoolean("next");
    }

    protected void hideLoadingDialog() {
        if (listView.getContext() instanceof Activity) {
            ToastUtils.hideLoading((Activity) listView.getContext());
        }
    }

    protected void addFooter() {
        footerView = createFooterView();
        if (footerView != null) {
            // Added as non-selectable, and hidden until a response reports a next page.
            listView.addFooterView(footerView, null, false);
            hideFooter();
        }
    }

    protected View createFooterView() {
        LoadMoreButton view = new LoadMoreButton(listView.getContext());
        view.setOnClickListener(new FooterClickListener(this));
        return view;

    }

    /**
     * With no adapter set, this reports not empty.
     */
    protected boolean isAdapterEmpty() {
        ListAdapter adapter = listView.getAdapter();
        return adapter != null && adapter.getCount() == 0;
    }

    public void loadNextPage() {
        load(page + 1);
    }

    protected void showLoadingView() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
    }

    protected void hideLoadingView() {
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    protected void showFooter() {
        if (footerView != null)
            footerView.setVisibility(View.VISIBLE);
    }

    protected void hideFooter() {
        // INVISIBLE hides the footer while keeping its space in the list.
        if (footerView != null)
            footerView.setVisibility(View.INVISIBLE);
    }

    protected void load(int page) {
        if (loading)
            return;
        // page is stored before the request starts, so onSuccess and loadNextPage see the
        // requested page.
        this.page = page;
        String url = buildUrl(page);
        AjaxLoader.builder(listView.getContext()).createLoaderWithView(listView.getContext(), url, this);
    }

    protected abstract String buildUrl(int page);

    @Override
    public void reload() {
        clear();
        load(1);
    }
}
