/*
 * Unchecked exception, created with or without a detail message.
 */
package com.evrotia.app.entities;

public class ShareAwardError extends RuntimeException {
    public ShareAwardError() {
    }

    public ShareAwardError(String detailMessage) {
        super(detailMessage);
    }
}
