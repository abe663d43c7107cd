package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/** Opens a web page in the in-app browser. */
public class BrowserLauncher {
    public static final String EXTRA_TITLE = "title";

    /** The flags and the extra argument set up the browser's bar, which the in-app browser lacks. */
    public static void open(Activity activity, String title, String url, boolean showShare, boolean showTitle,
                            String shareImage, boolean fullScreen) {
        openUrl(activity, url, title);
    }

    public static void openUrl(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, InternalBrowser.class).putExtra("url", url)
                .putExtra(EXTRA_TITLE, title));
    }
}
