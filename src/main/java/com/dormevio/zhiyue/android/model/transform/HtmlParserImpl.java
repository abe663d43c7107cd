package com.dormevio.zhiyue.android.model.transform;

/** Reads the text out of an article's HTML. */
public class HtmlParserImpl {
    public String toText(String html) {
        // Strips tags only; entities stay, so "<p>a &amp; b</p>" gives "a &amp; b".
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }
}
