/*
 * Tracks one request: its creation time for the log, whether it failed, and the library
 * RequestHandle that answers cancel, finished and cancelled queries.
 */
package com.evrotia.app.net;

import com.evrotia.app.ui.views.VisibilityCondition;
import com.loopj.android.http.RequestHandle;

public class AjaxTask implements VisibilityCondition {
    final long startTime = System.currentTimeMillis();
    boolean failed;

    RequestHandle handle;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return handle.cancel(mayInterruptIfRunning);
    }

    /**
     * Met while the request is neither finished nor cancelled. handle must be set before this or
     * any handle-backed method is called.
     */
    @Override
    public boolean isConditionMet() {
        return !isFinished() && !isCancelled();
    }

    public boolean isCancelled() {
        return handle.isCancelled();
    }

    public boolean isFailure() {
        return failed;
    }

    public boolean isFinished() {
        return handle.isFinished();
    }
}
