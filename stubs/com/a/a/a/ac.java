/*
 * Obfuscated name of android-async-http's RequestHandle: hands on to the served
 * com.loopj.android.http.RequestHandle (android-async-http 1.4.6).
 */
package com.a.a.a;

import com.loopj.android.http.RequestHandle;

public class ac {

    private final RequestHandle handle;

    ac(RequestHandle handle) {
        this.handle = handle;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return handle.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return handle.isCancelled();
    }

    public boolean isFinished() {
        return handle.isFinished();
    }
}
