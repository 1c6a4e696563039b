/*
 * Unchecked exception that carries a message; ShareRewardCallback wraps its error report text in
 * one.
 */
package com.evrotia.app.share;

public class ShareException extends RuntimeException {
    public ShareException() {
    }

    public ShareException(String message) {
        super(message);
    }

}
