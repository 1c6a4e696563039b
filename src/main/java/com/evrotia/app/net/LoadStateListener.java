/*
 * Callbacks around the start and end of a request's loading state.
 */
package com.evrotia.app.net;

public interface LoadStateListener {
    void onLoadFinished(AjaxTask task);

    void onLoadStarted();
}
