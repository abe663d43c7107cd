package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service that EventTracker wraps. The real SDK can't be had, so this
 * one only writes each call to the log, under the tag "AnalyticsSdk".
 */
public final class AnalyticsSdk {
    static final String TAG = "AnalyticsSdk";

    private static boolean reportEnabled;
    private static boolean debugMode;

    private AnalyticsSdk() {
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    public static void onResume(Context context) {
        log("resume " + name(context));
    }

    public static void onPause(Context context) {
        log("pause " + name(context));
    }

    public static void onEvent(Context context, String event) {
        log(event);
    }

    public static void onEvent(Context context, String event, String value) {
        log(event + ": " + value);
    }

    public static void reportError(Context context, Throwable e) {
        log("error: " + e);
    }

    public static void onKillProcess(Context context) {
        log("kill process");
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }

    private static void log(String text) {
        if (reportEnabled) {
            if (debugMode) {
                Log.d(TAG, text);
            } else {
                Log.i(TAG, text);
            }
        }
    }
}
