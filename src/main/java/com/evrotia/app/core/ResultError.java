/*
 * Error message plus a type code, where 0 marks an ordinary error and the two predicates test for
 * the DUPLICATE and RETRYABLE codes.
 */
package com.evrotia.app.core;

public class ResultError {

    public static final int DUPLICATE = 1;
    public static final int RETRYABLE = 2;

    private final String message;
    private final int type;

    /**
     * The single-argument form uses type 0, so neither predicate is true.
     */
    public ResultError(String message) {
        this(message, 0);
    }

    public ResultError(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDuplicate() {
        return type == DUPLICATE;
    }

    public boolean isRetryable() {
        return type == RETRYABLE;
    }
}
