/*
 * Allows one request at a time: while a request is running, further load calls return null instead
 * of sending.
 */
package com.evrotia.app.net;

import android.content.Context;

public class SingleLoaderBuilder extends LoaderBuilder {

    /**
     * true while a request is running; further requests are ignored until it finishes
     */
    boolean loading = false;

    /**
     * One callback is reused for every request, since only one can be in flight.
     */
    private FullListener callback = new SingleCallback(this);

    public SingleLoaderBuilder(SuccessListener listener) {
        super(listener);
    }

    @Override
    public AjaxTask load(Context context, String url, JsonResponseHandler body) {
        // Callers must handle a null return when a request is already running.
        if (loading) {
            return null;
        } else {
            // Set before sending and reset only by SingleCallback.onLoadFinished.
            loading = true;
            return AjaxLoader.post(context, activityHost, url, body, callback);
        }
    }

    @Override
    public AjaxTask loadSimple(Context context, String url) {
        if (loading) {
            return null;
        } else {
            loading = true;
            return AjaxLoader.get(context, activityHost, viewHost, url, callback);
        }
    }
}
