/*
 * Forwards app analytics to AnalyticsSdk through static methods, so callers never call the SDK
 * directly. Most methods send one event id, fixed in the method, with an optional string label
 * such as a message, a font size or a flag. onResume, onPause, onKillProcess and reportError
 * forward to the matching SDK calls instead. The methods without a Context parameter read the
 * static context that init stores, so init has to run first or they pass null on to the SDK.
 * logQueryResult turns a DataSource.LoadResult into a readable label before sending it as a
 * feed-load detail.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;

import com.dormevio.zhiyue.android.api.datasource.DataSource;

/**
 * Used only through its static members; it keeps no per-instance state.
 */
public class EventTracker {
    /**
     * Used by the overloads that take no context; init stores it.
     */
    static Context context;

    /**
     * Reporting and debug mode are both switched on, and the context is kept for the overloads
     * that take none.
     */
    public static void init(Context context) {
        EventTracker.context = context;
        // Both switches are forwarded to the SDK on every init call, so calling init again sets
        // them back to true even after setReportEnabled(false).
        setReportEnabled(true);
        setDebugMode(true);
    }

    public static void setDebugMode(boolean enabled) {
        AnalyticsSdk.setDebugMode(enabled);
    }

    public static void setReportEnabled(boolean enabled) {
        AnalyticsSdk.setReportEnabled(enabled);
    }

    /**
     * Lifecycle hooks go straight to the SDK and carry no event id of their own.
     */
    public static void onResume(Context context) {
        AnalyticsSdk.onResume(context);
    }

    public static void onPause(Context context) {
        AnalyticsSdk.onPause(context);
    }

    public static void logViewArticle(Context context) {
        AnalyticsSdk.onEvent(context, "viewArticle");
    }

    public static void logViewArticleImage(Context context) {
        AnalyticsSdk.onEvent(context, "viewArticleImage");
    }

    public static void logGoSetting(Context context) {
        AnalyticsSdk.onEvent(context, "goSetting");
    }

    public static void logGoComment(Context context) {
        AnalyticsSdk.onEvent(context, "goComment");
    }

    public static void logGoPost(Context context) {
        AnalyticsSdk.onEvent(context, "goPost");
    }

    public static void logSelectPicture(Context context) {
        AnalyticsSdk.onEvent(context, "selectPicture");
    }

    public static void logTakePicture(Context context) {
        AnalyticsSdk.onEvent(context, "takePicture");
    }

    public static void logSetFontSize(Context context, String fontSize) {
        AnalyticsSdk.onEvent(context, "setFontSize", fontSize);
    }

    public static void logSetScreenBrightness(Context context) {
        AnalyticsSdk.onEvent(context, "setScreenBrightness");
    }

    public static void logClearCache(Context context, long size) {
        // Concatenating with an empty string turns the size into its decimal text, so a size of
        // 1048576 is sent as the label "1048576".
        AnalyticsSdk.onEvent(context, "clearCache", "" + size);
    }

    public static void logSetAutoShare(Context context, boolean isAutoShare) {
        // The flag becomes the literal label "true" or "false", the same text String.valueOf would
        // give.
        AnalyticsSdk.onEvent(context, "setAutoShare", isAutoShare ? "true" : "false");
    }

    public static void logCommitLikeFail(Context context) {
        AnalyticsSdk.onEvent(context, "commitLikeFail");
    }

    public static void logStartException(Context context, String appInfo) {
        AnalyticsSdk.onEvent(context, "startException", appInfo);
    }

    public static void logStartupSuccess(Context context, String appInfo) {
        AnalyticsSdk.onEvent(context, "startupSuccess", appInfo);
    }

    /**
     * Errors go through the SDK's error report rather than as a named event, so the throwable
     * itself is passed on.
     */
    public static void reportError(Context context, Throwable e) {
        AnalyticsSdk.reportError(context, e);
    }

    public static void logActivityStack(Context context, String activityStacks) {
        AnalyticsSdk.onEvent(context, "activityStack", activityStacks);
    }

    public static void onKillProcess(Context context) {
        AnalyticsSdk.onKillProcess(context);
    }

    public static void logReadProviderIoExceptionMessage(String message) {
        // Uses the context stored by init, which is null until init runs.
        logReadProviderIoException(context, message);
    }

    public static void logWriteProviderIoExceptionMessage(String message) {
        logWriteProviderIoException(context, message);
    }

    public static void logReadProviderIoException(Context context, String message) {
        AnalyticsSdk.onEvent(context, "readProviderIoException", message);
    }

    public static void logWriteProviderIoException(Context context, String message) {
        AnalyticsSdk.onEvent(context, "writeProviderIoException", message);
    }

    public static void logDraftFailed(Context context, String message) {
        AnalyticsSdk.onEvent(context, "draftFailed", message);
    }

    public static void logDraftSuccess(Context context, String message) {
        AnalyticsSdk.onEvent(context, "draftSucess", message);
    }

    public static void logDraftRetry(Context context, String message) {
        AnalyticsSdk.onEvent(context, "draftRetry", message);
    }

    public static void logWriteCommonIoException(Context context, String message) {
        AnalyticsSdk.onEvent(context, "writeCommonIoException", message);
    }

    public static void logWriteCommonIoExceptionMessage(String message) {
        // Like the provider overloads, this relies on init having stored a context.
        logWriteCommonIoException(context, message);
    }

    public static void logReadCommonIoException(Context context, String message) {
        AnalyticsSdk.onEvent(context, "readCommonIoException", message);
    }

    public static void logUpdateApp(Context context, String message) {
        AnalyticsSdk.onEvent(context, "updateApp", message);
    }

    public static void logReadCommonIoExceptionMessage(String message) {
        logReadCommonIoException(context, message);
    }

    public static void logFeedLoad(Context context, String message) {
        AnalyticsSdk.onEvent(context, "feedLoad", message);
    }

    public static void logQueryResult(Context context, String message, DataSource.LoadResult loadResult) {
        // For message "success" the label is "query success: local remote" when both flags are
        // set, "query success: local " with only fromLocal, and "query success: " with neither;
        // the trailing space after local stays in the label.
        String detail = "query " + message + ": ";

        if (loadResult.fromLocal) {
            detail += "local ";
        }
        if (loadResult.fromRemote) {
            detail += "remote";
        }
        // The label is sent under the feedLoadDetail event id, the same id that direct
        // logFeedLoadDetail calls use.
        logFeedLoadDetail(context, detail);

        if ("success".equals(message)
                && loadResult.fromLocal
                && loadResult.fromRemote
                && loadResult.loadOrder == DataSource.LoadOrder.REMOTE_FIRST) {
        }
    }

    public static void logFeedLoadDetail(Context context, String message) {
        AnalyticsSdk.onEvent(context, "feedLoadDetail", message);
    }

    public static void logArticleMakeFailed(String articleId, Exception e) {
        // Takes no Context because it uses the stored one. For id "42" and an exception whose
        // message is "timeout", the label is "articleId 42 exception:timeout", and a null message
        // appears as the text "null".
        AnalyticsSdk.onEvent(context, "artcileMakeFailed", "articleId " + articleId + " exception:" + e.getMessage());
    }

    public static void logViewCommunity(Context context) {
        AnalyticsSdk.onEvent(context, "viewCommunity");
    }

    /**
     * This method and the ones below each send one startup step as an event with no label, so the
     * event id alone tells which step ran.
     */
    public static void logApplicationOnCreate(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreate");
    }

    public static void logStartAppContextDoInitBackground(Context context) {
        AnalyticsSdk.onEvent(context, "startAppContextDoInitBackground");
    }

    public static void logEndAppContextDoInitBackground(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextDoInitBackground");
    }

    public static void logSplashDoEnd(Context context) {
        AnalyticsSdk.onEvent(context, "splashDoEnd");
    }

    public static void logApplicationOnCreateCheckJump(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreateCheckJump");
    }

    public static void logApplicationOnCreateReset2App(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreateReset2App");
    }

    public static void logEndAppContextOnCreate(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextOnCreate");
    }

    public static void logEndAppContextAfterBgInit(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextAfterBgInit");
    }

    public static void logApplicationOnWait(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOUIwait");
    }
}
