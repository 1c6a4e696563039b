/*
 * Callback pair for one authorization attempt: a token on success or a message on failure.
 */
package com.evrotia.app.share;

public interface AuthListener {
    public void onAuthSuccess(String token);

    public void onAuthFailure(String message);
}
