package com.okhttplib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Stand-in for the okhttplib HTTP library's asynchronous request. The call (the app's backend
 * client fetching a path under the base URL setting) runs off the main thread; its JSON text is
 * read into the callback's result bean and the answer is handed to the callback on the main
 * thread. A call that fails, or text that can't be read, answers aml() false.
 */
public final class Requests {
    private static final Gson GSON = new Gson();

    private Requests() {
    }

    public static void enqueue(final Callable<String> call, final e<?> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                a_2 response;
                try {
                    String text = call.call();
                    Class<?> type = callback.parserResultBean();
                    response = new a_2(true, text, type == null ? null : GSON.fromJson(text, type));
                } catch (Exception ex) {
                    response = new a_2(false, ex.getMessage(), null);
                }
                final a_2 answer = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onResponse(answer);
                        } catch (IOException ex) {
                            Log.e("okhttplib", "callback failed", ex);
                        }
                    }
                });
            }
        }).start();
    }
}
