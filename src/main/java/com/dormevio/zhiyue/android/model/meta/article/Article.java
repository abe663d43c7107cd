package com.dormevio.zhiyue.android.model.meta.article;

/** An article (a post) as the backend describes it. */
public class Article {
    String itemId;
    String title;
    String summary;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
