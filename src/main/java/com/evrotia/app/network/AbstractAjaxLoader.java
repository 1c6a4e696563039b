/*
 * Base for loaders that pair one AjaxLoader.Callback with optional loading and bad-network view
 * holders, while subclasses decide how get and post reach AjaxLoader. Callers choose a subclass
 * through the static factories, set the holders with the chained setters, and then call get or
 * post. The holders are plain fields, so a holder set after a request has started does not affect
 * that request in CalmAjaxLoader.
 */
package com.evrotia.app.network;

import android.content.Context;

import com.evrotia.app.common.BadNetworkView;
import com.evrotia.app.common.LoadingView;

import org.json.JSONObject;

public abstract class AbstractAjaxLoader {
    protected AjaxLoader.Callback listener;
    protected LoadingView.LoadingViewHolder loadingViewHolder;
    protected BadNetworkView.BadNetworkViewHolder badNetworkViewHolder;

    public AbstractAjaxLoader(AjaxLoader.Callback listener) {
        assert listener != null;
        this.listener = listener;
    }

    public AbstractAjaxLoader loadingView(LoadingView.LoadingViewHolder loadingViewHolder) {
        this.loadingViewHolder = loadingViewHolder;
        return this;
    }

    public AbstractAjaxLoader badNetworkView(BadNetworkView.BadNetworkViewHolder badNetworkViewHolder) {
        this.badNetworkViewHolder = badNetworkViewHolder;
        return this;
    }

    /**
     * Wraps a callback that only handles results in a full Callback whose beforeAjax and afterAjax
     * do nothing. The calm loader's own afterAjax bookkeeping still runs, and the caller sees only
     * success or failure.
     */
    public static AbstractAjaxLoader createCalmLoader(final AjaxLoader.SimpleAjaxCallback callback) {
        return createCalmLoader(new AjaxLoader.Callback() {
            @Override
            public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
                callback.onAjaxFailure(statusCode, json, errorMessage);
            }

            @Override
            public void onAjaxSuccess(JSONObject json) {
                callback.onAjaxSuccess(json);
            }

            @Override
            public void beforeAjax() {

            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {

            }
        });
    }

    /**
     * A calm loader ignores further get or post calls while one of its requests is pending, and
     * returns null for them.
     */
    public static AbstractAjaxLoader createCalmLoader(AjaxLoader.Callback callback) {
        return new CalmAjaxLoader(callback);
    }

    public static AbstractAjaxLoader createVolatileLoader(AjaxLoader.Callback callback) {
        return new VolatileAjaxLoader(callback);
    }

    public abstract AjaxLoader.AjaxTask get(Context context, String url);

    public abstract AjaxLoader.AjaxTask post(Context context, String url, AjaxLoader.AjaxBody hashMap);
}
