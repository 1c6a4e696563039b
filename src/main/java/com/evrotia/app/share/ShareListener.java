package com.evrotia.app.share;

/**
 * Receives the final result of one share attempt; the failure message may be null or empty.
 */
public interface ShareListener {
    public void onShareSuccess();

    public void onShareFailure(String message);
}
