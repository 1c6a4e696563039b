/*
 * Drives a paged list backed by an ajax loader. reload() starts again at page 1, each more-button
 * click requests the next page, and every successful response goes to onLoad with its page number.
 * The page counter is shared by the click handler, the loader callback and the wrapped loading
 * view. After each page, the empty view and more button are updated from the new data and the
 * response's "next" flag.
 */
package com.evrotia.app.common;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evrotia.app.network.AbstractAjaxLoader;
import com.evrotia.app.network.AjaxLoader;
import com.evrotia.app.search.SearchError;
import com.evrotia.app.utils.JsonParser;

import org.json.JSONObject;

public abstract class PagerListLoader implements Reloadable {
    private Activity activity;
    private AbstractAjaxLoader loader;
    private int page = 0;
    private MoreButtonController moreButton;
    private EmptyViewController emptyView;
    private BadNetworkView.BadNetworkViewHolder badNetworkViewHolder;
    private LoadingView.LoadingViewHolder loadingViewHolder;
    /**
     * Gives the loader the caller's loading view only while page 1 is loading; for page 2 onward
     * it returns null, leaving progress to the more button's loading state.
     */
    private LoadingView.LoadingViewHolder wrappedLoadingView = new LoadingView.LoadingViewHolder() {
        @Override
        public LoadingView getLoadingView() {
            if (page > 1) {
                return null;
            }

            if (loadingViewHolder != null) {
                return loadingViewHolder.getLoadingView();
            } else {
                return null;
            }
        }
    };

    /**
     * createAjaxLoader runs inside this constructor, so a subclass override runs before that
     * subclass's own fields are initialized; callback is already set because field initializers
     * run first.
     */
    public PagerListLoader(Activity activity) {
        assert activity != null;
        this.activity = activity;
        this.loader = createAjaxLoader(callback).loadingView(wrappedLoadingView);
        if (loader == null) {
            throw new IllegalStateException("loader can't be null");
        }
    }

    public PagerListLoader loadingView(LoadingView.LoadingViewHolder vc) {
        loadingViewHolder = vc;
        return this;
    }

    public PagerListLoader moreButton(MoreButtonController vc) {
        moreButton = vc;
        // The click advances the shared page counter before requesting, so onLoad and the callback
        // see the new page number.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page++;
                load(loader, page);
            }
        });
        // The button starts hidden and is shown once a loaded page reports more data.
        updateMoreButtonState(0, false);
        moreButton.hide();
        return this;
    }

    public PagerListLoader emptyView(EmptyViewController vc) {
        emptyView = vc;
        if (emptyView != null) {
            emptyView.hideEmptyView();
        }
        return this;
    }

    public PagerListLoader badNetwork(BadNetworkView.BadNetworkViewHolder vc) {
        badNetworkViewHolder = vc;
        loader.badNetworkView(badNetworkViewHolder);
        return this;
    }

    public interface EmptyViewController {
        void showEmptyView();

        void hideEmptyView();

        boolean isEmpty();
    }

    /**
     * Used by the constructor and by reload; beforeAjax and afterAjax call moreButton without a
     * null check, so moreButton(...) must be set before the first request.
     */
    private AjaxLoader.Callback callback = new AjaxLoader.Callback() {
        @Override
        public void beforeAjax() {
            moreButton.showLoading();
        }

        @Override
        public void afterAjax(AjaxLoader.AjaxTask task) {
            moreButton.hideLoading();
        }

        @Override
        public void onAjaxSuccess(JSONObject json) {
            if (SearchError.check(activity, json)) {
                return;
            }

            // onLoad runs before the empty check so isEmpty() reflects the page just added; only
            // page 1 can show the empty view.
            onLoad(page, json);

            if (emptyView != null) {
                if (page == 1 && emptyView.isEmpty()) {
                    emptyView.showEmptyView();
                } else {
                    emptyView.hideEmptyView();
                }
            }

            updateMoreButtonState(page, parseHasMoreField(json));
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String error) {
            // A failed next page is requested again on the next more-button click.
            if (page > 1) {
                // For example, a failed page 3 sets page back to 2, so the next click asks for
                // page 3 again.
                page--;
            }
        }
    };

    protected abstract void onLoad(int page, JSONObject json);

    protected abstract AbstractAjaxLoader createAjaxLoader(AjaxLoader.Callback cb);

    protected abstract String getUrl(int page);

    protected void load(AbstractAjaxLoader loader, int page) {
        String url = getUrl(page);
        if (!TextUtils.isEmpty(url)) {
            loader.get(activity, url);
        }
    }

    protected boolean parseHasMoreField(JSONObject json) {
        return JsonParser.optBoolean(json, "next");
    }

    /**
     * Page 0 marks a reload in progress and takes the button away with gone(); afterwards hasNext
     * picks show() or hide().
     */
    protected void updateMoreButtonState(int page, boolean hasNext) {
        if (page == 0) {
            // Hide for loading.
            moreButton.gone();
        } else if (hasNext) {
            // Show
            moreButton.show();
        } else {
            // Hide
            moreButton.hide();
        }
    }

    @Override
    public void reload() {
        if (loader == null) {
            loader = createAjaxLoader(callback);
            Log.e(getClass().getSimpleName(), new StringBuilder().append
                    ("loader can't be null").append
                    (activity == null).toString());
        }

        // Re-applies the bad-network and loading holders before each reload, then resets the
        // counter so the first page is page 1.
        loader.badNetworkView(badNetworkViewHolder).loadingView(wrappedLoadingView);
        updateMoreButtonState(0, false);
        page = 1;
        load(loader, page);
    }
}
