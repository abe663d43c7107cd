package com.okhttplib;

/**
 * Stand-in for the okhttplib HTTP library's answer to one request, under the obfuscated names that
 * the app calls: aml() tells whether the request succeeded, amm() is the answer's text (on a
 * failure, the error's message) and getData() the answer read into the callback's result bean.
 */
public class a_2 {
    private final boolean successful;
    private final String text;
    private final Object data;

    a_2(boolean successful, String text, Object data) {
        this.successful = successful;
        this.text = text;
        this.data = data;
    }

    public boolean aml() {
        return successful;
    }

    public String amm() {
        return text;
    }

    public Object getData() {
        return data;
    }
}
