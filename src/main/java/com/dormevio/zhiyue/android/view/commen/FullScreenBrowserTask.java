package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.launcher.BrowserLauncher;

/** Opens the URL in the in-app browser without its header; posted with runOnUiThread. */
final class FullScreenBrowserTask implements Runnable {
    final Activity activity;
    final String url;

    FullScreenBrowserTask(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Opens from the activity given at construction, with the URL passed on as given.
        BrowserLauncher.open(activity, "", url, false, false, null, true);
    }
}
