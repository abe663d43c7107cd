package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Lets an article page be pinched to zoom, without the zoom buttons (SDK 11 and later). */
class ArticlePageHelper {
    void attach(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        // Pinching still zooms; only the on-screen buttons are hidden.
        settings.setDisplayZoomControls(false);
    }
}
