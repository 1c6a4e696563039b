/*
 * Callback signalled when an operation finishes, carrying no result.
 */
package com.evrotia.app.utils;

public interface FinishCallback {
    void onFinish();
}
