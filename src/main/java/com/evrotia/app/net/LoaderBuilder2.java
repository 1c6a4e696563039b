/*
 * Collects an optional data source provider and adapter holder, then starts requests through
 * AjaxLoader with them. The setters return this so calls can be chained.
 */
package com.evrotia.app.net;

import android.content.Context;

import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.DataSourceProvider;

public final class LoaderBuilder2 {
    private DataSourceProvider viewProvider;
    private AdapterHolder view;

    LoaderBuilder2() {
    }

    /**
     * Posts with the given parameters; only the data source provider is passed, not the adapter
     * holder.
     */
    public AjaxTask createLoader(Context context, String url, JsonResponseHandler handler,
            SuccessListener listener) {
        return AjaxLoader.post(context, viewProvider, url, handler, listener);
    }

    public AjaxTask createLoaderWithView(Context context, String url, SuccessListener listener) {
        return AjaxLoader.get(context, viewProvider, view, url, listener);
    }

    public LoaderBuilder2 setView(AdapterHolder view) {
        this.view = view;
        return this;
    }

    public LoaderBuilder2 setViewProvider(DataSourceProvider viewProvider) {
        this.viewProvider = viewProvider;
        return this;
    }
}
