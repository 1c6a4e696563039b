/*
 * Default FullListener that PagedLoader installs for its requests. It drives the loader's footer
 * loading state, steps the page back on errors, and on success renders the page and updates the
 * empty view.
 */
package com.evrotia.app.net;

import com.evrotia.app.ui.action.ErrorHandler;

import org.json.JSONObject;

class DefaultListener implements FullListener {
    final PagedLoader loader;

    DefaultListener(PagedLoader loader) {
        this.loader = loader;
    }

    /**
     * A failed later page is requested again by the next tap instead of being skipped; the loading
     * state ends through onLoadFinished.
     */
    @Override
    public void onError(int statusCode, JSONObject root, String error) {
        if (loader.page > 1) {
            loader.page--;
        }
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        loader.loadingView.setLoading(false);
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A true result from ErrorHandler means the body was treated as an error, so nothing is
        // rendered and the footer visibility is left unchanged.
        if (ErrorHandler.handle(loader.activity, response)) {
            return;
        }
        loader.renderPage(loader.page, response);
        if (loader.pagingListener != null) {
            // The empty view is only considered on the first page; a later page always hides it.
            if (loader.page == 1 && loader.pagingListener.isEmpty()) {
                loader.pagingListener.showEmptyView();
            } else {
                loader.pagingListener.hideEmptyView();
            }
        }

        loader.setLoadingVisible(loader.page, loader.hasNextPage(response));
    }

    @Override
    public void onLoadStarted() {
        loader.loadingView.setLoading(true);
    }
}
