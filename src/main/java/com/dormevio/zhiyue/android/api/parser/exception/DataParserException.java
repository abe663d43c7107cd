package com.dormevio.zhiyue.android.api.parser.exception;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;

/** Data could not be read into, or written from, the model classes. */
public class DataParserException extends ApiException {
    /**
     * This extends ApiException, so catch it before any catch of ApiException, as destoryContrib
     * does.
     */
    public DataParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
