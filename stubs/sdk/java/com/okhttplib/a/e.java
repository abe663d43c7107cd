package com.okhttplib.a;

import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Stand-in for the okhttplib HTTP library's request callback. onResponse gets each answer, success
 * or failure, on the main thread; parserResultBean names the type that a successful answer's JSON
 * is read into before (none by default: getData() stays null).
 */
public class e<T> {
    public void onResponse(a_2 response) throws IOException {
    }

    public Class<T> parserResultBean() {
        return null;
    }
}
