package com.dormevio.zhiyue.android.api.client.exception;

/** A call to the backend failed: the server refused it, or its answer could not be read. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for callers.
     */
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
