/*
 * Base for builders that send requests through AjaxLoader on behalf of one success listener,
 * holding optional view and data-source hosts that are passed to each request. Subclasses decide
 * how overlapping requests are handled.
 */
package com.evrotia.app.net;

import android.content.Context;

import com.evrotia.app.ui.views.AdapterHolder;
import com.evrotia.app.ui.views.DataSourceProvider;

/**
 * a builder to create ajax loaders
 */
@Deprecated
public abstract class LoaderBuilder {
    protected SuccessListener listener;
    protected AdapterHolder viewHost;
    protected DataSourceProvider activityHost;

    public LoaderBuilder(SuccessListener listener) {
        // assert only checks when assertions are enabled, so a null listener can get through
        // otherwise.
        assert listener != null;
        this.listener = listener;
    }

    /**
     * Returns this for chaining; hosts that are never set stay null.
     */
    public LoaderBuilder setViewHost(AdapterHolder viewHost) {
        this.viewHost = viewHost;
        return this;
    }

    public LoaderBuilder setActivityHost(DataSourceProvider activityHost) {
        this.activityHost = activityHost;
        return this;
    }

    public abstract AjaxTask load(Context context, String url,
            JsonResponseHandler body);

    public abstract AjaxTask loadSimple(Context context, String url);
}
