/*
 * Abstract fragment that shows a paged list fetched from the network and leaves only the page URL,
 * the adapter and the empty-list message to subclasses. When its view is created it finds the
 * list, adds a hidden load-more footer and builds an inner PagedLoader that uses this fragment as
 * its view, view provider and paging listener. Loading starts through reload, and the first load
 * waits until the fragment is both resumed and visible to the user: onResume and
 * setUserVisibleHint each check the other's condition through needsReload. Each rendered page is
 * added to the adapter, and the optional listener is then told the page number.
 */
package com.evrotia.app.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotia.app.adapters.PagedListAdapter;
import com.evrotia.app.bgz.R;
import com.evrotia.app.fragments.base.BaseFragment;
import com.evrotia.app.net.LoaderBuilder;
import com.evrotia.app.net.PagedLoader;
import com.evrotia.app.net.PageStateCallback;
import com.evrotia.app.net.SingleLoaderBuilder;
import com.evrotia.app.net.SuccessListener;
import com.evrotia.app.ui.action.CommentCallback;
import com.evrotia.app.ui.views.LoadMoreButton;
import com.evrotia.app.utils.Refreshable;
import com.evrotia.app.utils.ViewUtils;

import org.json.JSONObject;

public abstract class BaseListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, PageStateCallback,
        CommentCallback, Refreshable {
    /**
     * Optional observer told the page number after each page is rendered; while null, nobody is
     * notified.
     */
    ResponseListener listener;
    /**
     * Created in onViewCreated; reload treats null as "too early" and only marks a reload as
     * pending.
     */
    private PagedLoader loader;
    protected ListView listView;
    protected PagedListAdapter adapter;
    protected View emptyView;
    /**
     * Starts true so the first moment the fragment is both resumed and visible triggers a load; it
     * is cleared before each triggered reload so that trigger fires only once.
     */
    public boolean needsReload = true;
    /**
     * Null until a first page is rendered, then it keeps the token from the latest page 1 for
     * subclasses to put into their URLs.
     */
    protected String token = null;
    /**
     * Tracks onResume/onPause so setUserVisibleHint can tell whether a reload may run right away.
     */
    private boolean resumed = false;

    /**
     * Accepts either a root view that is itself the ListView or a layout holding one under the id
     * listView.
     */
    private ListView findListView(View view) {
        ListView listView;
        if (view instanceof ListView) {
            listView = (ListView) view;
        } else {
            listView = (ListView) view.findViewById(R.id.listView);
        }

        // Lets focusable children inside rows take focus while row clicks still reach onItemClick.
        listView.setItemsCanFocus(true);
        listView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * Called only when page 1 arrives; root is that page's JSON.
     */
    protected abstract PagedListAdapter createAdapter(JSONObject root);

    /**
     * Default request builder; subclasses override this to supply a different LoaderBuilder.
     */
    protected LoaderBuilder createLoader(SuccessListener successListener) {
        return new SingleLoaderBuilder(successListener);
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        // Only scrolls back to the top; it does not fetch the data again.
        if (listView != null) {
            ViewUtils.scrollToTop(listView);
        }
    }

    public ListView getListView() {
        return listView;
    }

    protected String getEmptyText() {
        return "非常抱歉，没有搜索到结果。";
    }

    public PagedListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEmpty() {
        // A null adapter counts as empty, which is the state right after reload clears it and
        // before page 1 renders.
        return adapter == null || adapter.getCount() == 0;
    }

    /**
     * Receives the page number the loader is requesting; page 1 is the one that rebuilds the
     * adapter.
     */
    protected abstract String buildUrl(int page);

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // If the fragment is not yet visible, the pending reload is left for setUserVisibleHint.
        if (needsReload && getUserVisibleHint()) {
            needsReload = false;
            reload();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view is optional; only when it is a TextView does it get the subclass's
        // getEmptyText message.
        emptyView = view.findViewById(R.id.emptyView);
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(getEmptyText());
        }

        listView = findListView(view);
        // The footer is added as non-selectable and starts hidden; it is handed to the loader as
        // its loading view.
        LoadMoreButton loadingView = new LoadMoreButton(getActivity());
        loadingView.setVisibility(View.GONE);
        listView.addFooterView(loadingView, null, false);
        // Once the loader exists, reload stops deferring and calls it directly.
        loader = new ListResponseCallback(getActivity());
        loader.setViewProvider(this);
        loader.setView(this);
        loader.setLoadingView(loadingView);
        loader.setPagingListener(this);
    }

    @Override
    public void reload() {
        if (loader == null) {
            needsReload = true;
        } else {
            // Dropping the adapter makes isEmpty true until page 1 builds a new one.
            adapter = null;
            loader.reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirror of the check in onResume: a reload pending from before becomes visible runs here
        // if the fragment is already resumed.
        if (isVisibleToUser && resumed && needsReload) {
            needsReload = false;
            reload();
        }
    }

    /**
     * Bridges PagedLoader's hooks back to the enclosing fragment; the request builder, the URL and
     * page rendering all delegate to it.
     */
    class ListResponseCallback extends PagedLoader {
        // An inner class: the outer fragment is set before PagedLoader's constructor calls createLoader.
        final BaseListFragment owner = BaseListFragment.this;

        ListResponseCallback(Activity activity) {
            super(activity);
        }

        @Override
        protected LoaderBuilder createLoader(SuccessListener listener) {
            LoaderBuilder loader = BaseListFragment.this.createLoader(listener);
            // The assertion only runs when Java assertions are enabled.
            assert loader != null;
            return loader;
        }

        @Override
        protected void renderPage(int page, JSONObject json) {
            // the first page starts a fresh adapter
            if (page == 1) {
                // Page 1 replaces the list's adapter, so a reload discards earlier rows instead of
                // merging with them.
                owner.adapter = owner.createAdapter(json);
                owner.listView.setAdapter(owner.adapter);

                owner.token = json.optString("token");
            }

            // Every page, including the first, is appended here, so createAdapter only builds the
            // adapter and the rows of page 1 come from this call.
            owner.adapter.appendPage(json);

            if (owner.listener != null) {
                owner.listener.onResponse(page);
            }
        }

        @Override
        protected String buildUrl(int page) {
            return owner.buildUrl(page);
        }
    }
}
