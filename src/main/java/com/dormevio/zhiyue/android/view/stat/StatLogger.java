/*
 * Reports article-page events by handing ActionDispatcher an event path followed by alternating
 * key and value strings; the application passed to the constructor is not kept.
 */
package com.dormevio.zhiyue.android.view.stat;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ActionDispatcher;

/** Records the calls and link taps made from an article's page. */
public class StatLogger {
    public StatLogger(ZhiyueApplication application) {
    }

    public void logPhoneCall(String phone, String articleId, String itemId, String clipId, String entry) {
        // Each key directly precedes its value.
        ActionDispatcher.send("stat/phone", "phone", phone, "articleId", articleId, "itemId", itemId,
                "clipId", clipId, "entry", entry);
    }

    public void logLinkClick(String url, String articleId) {
        ActionDispatcher.send("stat/articleLink", "url", url, "articleId", articleId);
    }
}
