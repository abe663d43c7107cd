package com.dormevio.zhiyue.android.api.model.meta;

/** An article in a list, as the backend sends it. */
public class VoArticleDetail {
    String id;
    String itemId;
    String title;
    String summary;

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
