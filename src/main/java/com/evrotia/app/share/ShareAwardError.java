/*
 * Unchecked exception type, built with or without a detail message.
 */
package com.evrotia.app.share;

public class ShareAwardError extends RuntimeException {

    public ShareAwardError() {
    }

    public ShareAwardError(String detailMessage) {
        super(detailMessage);
    }
}
