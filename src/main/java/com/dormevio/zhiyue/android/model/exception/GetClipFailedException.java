package com.dormevio.zhiyue.android.model.exception;

/** A clip's data could not be loaded. */
public class GetClipFailedException extends Exception {
    /**
     * Checked, so every caller must catch it or declare it.
     */
    public GetClipFailedException(String message) {
        super(message);
    }
}
