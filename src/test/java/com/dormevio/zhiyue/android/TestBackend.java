package com.dormevio.zhiyue.android;

import static org.junit.Assert.fail;

import com.dormevio.zhiyue.stub.BackendServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Runs the backend stand-in for a test and points the app's settings at it. */
public final class TestBackend {
    private TestBackend() {
    }

    /**
     * Needs the Application to exist, since it writes the URL into the app's settings. The server
     * is returned so the caller can stop it.
     */
    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start();
        ZhiyueApplication.getInstance().getUserSettings().setApiBaseUrl(server.baseUrl());
        return server;
    }

    /** Signs the user in, as the login screen does, and loads them. */
    public static void signIn(String userId) throws Exception {
        ZhiyueApplication.getInstance().getUserSettings().setUserId(userId);
        ZhiyueApplication.getInstance().getZhiyueModel().loadUser();
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock time, because the background threads run in real time. Each 20 ms pause gives
        // them time, and idling the looper delivers what they posted.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }
}
