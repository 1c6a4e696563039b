/*
 * Forwards request events to the builder's listener only while its sequence number equals the
 * builder's latest, so events from superseded requests are dropped. Error and load-state events
 * reach the listener only when it implements ErrorListener or LoadStateListener.
 */
package com.evrotia.app.net;

import org.json.JSONObject;

class SequencedCallback implements FullListener {

    final AsyncLoaderBuilder builder;
    final int sequence;

    SequencedCallback(AsyncLoaderBuilder asyncLoaderBuilder, int sequence) {
        this.builder = asyncLoaderBuilder;
        this.sequence = sequence;
    }

    @Override
    public void onError(int errorCode, JSONObject json, String responseString) {
        // For example, after requests 1 and 2 the builder's counter is 2, so a late error from
        // request 1 is ignored.
        if (sequence == builder.requestSequence) {
            // Clearing the handle means the next load will not try to cancel a request that has
            // already ended.
            builder.currentHandle = null;
            // invoke monitor
            if (builder.listener instanceof ErrorListener) {
                ((ErrorListener)builder.listener).onError(errorCode, json, responseString);
            }
        }
    }

    @Override
    public void onLoadFinished(AjaxTask task) {
        // Finishing does not clear currentHandle; only success and error do.
        if (sequence == builder.requestSequence) {
            if (builder.listener instanceof LoadStateListener) {
                ((LoadStateListener)builder.listener).onLoadFinished(task);
            }
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (sequence == builder.requestSequence) {
            builder.currentHandle = null;
            builder.listener.onSuccess(json);
        }
    }

    @Override
    public void onLoadStarted() {
        if (sequence == builder.requestSequence) {
            if (builder.listener instanceof LoadStateListener) {
                ((LoadStateListener)builder.listener).onLoadStarted();
            }
        }
    }

}
