package com.dormevio.zhiyue.android.api.client.exception;

import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;

/** JSON text could not be parsed. */
public class JsonException extends DataParserException {
    /**
     * Being a DataParserException, it is caught by handlers of parse failures.
     */
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
