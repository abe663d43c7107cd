package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/** Opens a page in the in-app browser. */
public class BrowserLauncher {
    /**
     * @param shareable  whether the page may be shared
     * @param showHeader whether the browser shows its header
     * @param shareText  the text shared with the page; null for its title
     * @param canGoBack  whether back goes to the page's history before closing
     */
    public static void open(Activity activity, String title, String url, boolean shareable, boolean showHeader,
                            String shareText, boolean canGoBack) {
        // Each option travels as an extra under its own name; shareText may be null, and then the
        // title is shared.
        activity.startActivity(new Intent(activity, InternalBrowser.class)
                .putExtra("title", title).putExtra("url", url).putExtra("shareable", shareable)
                .putExtra("showHeader", showHeader).putExtra("shareText", shareText)
                .putExtra("canGoBack", canGoBack));
    }

    public static void openUrl(Activity activity, String url, String title) {
        // Only title and url are set; the browser finds the other four options missing and takes
        // whatever it uses for a missing extra.
        activity.startActivity(new Intent(activity, InternalBrowser.class).putExtra("title", title).putExtra("url", url));
    }
}
