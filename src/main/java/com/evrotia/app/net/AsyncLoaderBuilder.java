/*
 * Keeps only the latest request in play. Each load cancels the request in flight and tags the new
 * callback with a rising sequence number, so SequencedCallback drops events from older requests.
 */
package com.evrotia.app.net;

import android.content.Context;

public class AsyncLoaderBuilder extends LoaderBuilder {

    /**
     * Cleared by SequencedCallback when the latest request succeeds or fails; requestSequence is
     * the number the latest callback must match.
     */
    AjaxTask currentHandle;
    int requestSequence = 0;
    SuccessListener listener;

    public AsyncLoaderBuilder(SuccessListener listener) {
        super(listener);
        this.listener = listener;
    }

    private FullListener createCallback(int sequence) {
        return new SequencedCallback(this, sequence);
    }

    @Override
    public AjaxTask load(Context context, String url, JsonResponseHandler body) {
        // Incrementing first means a late callback from the cancelled request no longer matches,
        // even if cancel comes too late to stop it.
        requestSequence++;
        if (currentHandle != null) {
            // cancel the previous request
            currentHandle.cancel(true);
        }
        currentHandle = AjaxLoader.post(context, activityHost, url, body, createCallback(requestSequence));
        return currentHandle;
    }

    @Override
    public AjaxTask loadSimple(Context context, String url) {
        requestSequence++;
        if (currentHandle != null) {
            currentHandle.cancel(true);
        }
        // The GET path passes the view host; the POST path above does not.
        currentHandle = AjaxLoader.get(context, activityHost, viewHost, url, createCallback(requestSequence));
        return currentHandle;
    }

}
