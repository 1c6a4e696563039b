/*
 * Wraps AjaxLoader so that only the newest request made through this instance reaches the
 * listener. Every get or post bumps a version counter, cancels the outstanding task and tags a
 * fresh callback with the new version. Callbacks whose version no longer matches are dropped.
 */
package com.evrotia.app.network;

import android.content.Context;

import org.json.JSONObject;

public class VolatileAjaxLoader extends AbstractAjaxLoader {

    /**
     * Increases on every request; a callback forwards to the listener only while its captured
     * value equals this.
     */
    private int currentVersion = 0;
    private AjaxLoader.AjaxTask currentTask;

    public VolatileAjaxLoader(AjaxLoader.Callback listener) {
        super(listener);
    }

    // Only the callback of the most recent request is forwarded to the listener.
    private AjaxLoader.Callback newCallback(final int version) {
        return new AjaxLoader.Callback() {
            @Override
            public void beforeAjax() {
                if (version == currentVersion) {
                    listener.beforeAjax();
                }
            }

            @Override
            public void afterAjax(AjaxLoader.AjaxTask task) {
                if (version == currentVersion) {
                    listener.afterAjax(task);
                }
            }

            @Override
            public void onAjaxSuccess(JSONObject json) {
                if (version == currentVersion) {
                    // Cleared on completion so the next request does not cancel a task that has
                    // already finished.
                    currentTask = null;
                    listener.onAjaxSuccess(json);
                }
            }

            @Override
            public void onAjaxFailure(int status, JSONObject json, String message) {
                if (version == currentVersion) {
                    currentTask = null;
                    listener.onAjaxFailure(status, json, message);
                }
            }
        };
    }

    @Override
    public AjaxLoader.AjaxTask get(Context context, String url) {
        // Incremented before the callback is created, so the new callback holds the new number and
        // all earlier ones stop matching.
        currentVersion++;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = AjaxLoader.get(context, loadingViewHolder, badNetworkViewHolder, url, newCallback(currentVersion));
        return currentTask;
    }

    @Override
    public AjaxLoader.AjaxTask post(Context context, String url, AjaxLoader.AjaxBody body) {
        currentVersion++;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        // Unlike get, post passes no bad-network view holder to AjaxLoader.
        currentTask = AjaxLoader.post(context, loadingViewHolder, url, body, newCallback(currentVersion));
        return currentTask;
    }
}
