/*
 * Loader that allows one request at a time. get and post return null without sending while a
 * request it started is still pending. The busy flag is cleared in the wrapped callback's
 * afterAjax, which runs when a reply is handled and before the caller's result method.
 */
package com.evrotia.app.network;

import android.content.Context;

import org.json.JSONObject;

public class CalmAjaxLoader extends AbstractAjaxLoader {
    private boolean isLoading = false;

    /**
     * Passes every event on to the listener unchanged and adds one step: clearing isLoading.
     * Because that reset is tied to afterAjax, the loader stays busy until AjaxLoader delivers
     * afterAjax for the current request.
     */
    private AjaxLoader.Callback wrapped = new AjaxLoader.Callback() {
        @Override
        public void beforeAjax() {
            listener.beforeAjax();
        }

        @Override
        public void afterAjax(AjaxLoader.AjaxTask task) {
            isLoading = false;
            listener.afterAjax(task);
        }

        @Override
        public void onAjaxSuccess(JSONObject json) {
            listener.onAjaxSuccess(json);
        }

        @Override
        public void onAjaxFailure(int statusCode, JSONObject json, String errorMessage) {
            listener.onAjaxFailure(statusCode, json, errorMessage);
        }
    };

    public CalmAjaxLoader(AjaxLoader.Callback listener) {
        super(listener);
    }

    @Override
    public AjaxLoader.AjaxTask get(Context context, String url) {
        if (isLoading) {
            return null;
        } else {
            // The flag is set before the request is sent, so a reply delivered at once on a non-UI
            // thread can already clear it again.
            isLoading = true;
            return AjaxLoader.get(context, loadingViewHolder, badNetworkViewHolder, url, wrapped);
        }
    }

    @Override
    public AjaxLoader.AjaxTask post(Context context, String url, AjaxLoader.AjaxBody body) {
        if (isLoading) {
            return null;
        } else {
            isLoading = true;
            return AjaxLoader.post(context, loadingViewHolder, url, body, wrapped);
        }
    }
}
