package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/** A web page in a full-screen dialog, shown as soon as it is made; back closes it. */
public class DialogWidget {
    final Dialog dialog;

    /**
     * Making one shows it at once. The page starts loading before the dialog shows.
     */
    public DialogWidget(Activity activity, String url) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // A full-screen theme with no action bar, so the page fills the screen. Themes of this
        // family need API 21.
        dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(webView);
        dialog.show();
    }
}
