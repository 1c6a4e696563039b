/*
 * Relays request events to the builder's listener without filtering, and clears the builder's
 * loading flag when a load finishes so a new request is accepted.
 */
package com.evrotia.app.net;

import org.json.JSONObject;

class SingleCallback implements FullListener {

    final SingleLoaderBuilder builder;

    SingleCallback(SingleLoaderBuilder singleLoaderBuilder) {
        this.builder = singleLoaderBuilder;
    }

    @Override
    public void onError(int errorCode, JSONObject json, String responseString) {
        if (builder.listener instanceof ErrorListener) {
            ((ErrorListener)builder.listener).onError(errorCode, json, responseString);
        }
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        // Only this method resets loading; success or error alone leaves the builder refusing new
        // requests until this runs.
        builder.loading = false;
        if (builder.listener instanceof LoadStateListener) {
            ((LoadStateListener)builder.listener).onLoadFinished(task);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Success goes to any listener, while error and load-state events need the matching
        // interface.
        builder.listener.onSuccess(json);
    }

    @Override
    public void onLoadStarted() {
        if (builder.listener instanceof LoadStateListener) {
            ((LoadStateListener)builder.listener).onLoadStarted();
        }
    }

}
