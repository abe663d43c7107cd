package com.dormevio.zhiyue.android.api.client.exception;

/** An object could not be written as JSON. */
public class JsonSerializeException extends JsonException {
    /**
     * A JsonException, so code catching parse failures also catches these.
     */
    public JsonSerializeException(String message, Throwable cause) {
        super(message, cause);
    }
}
