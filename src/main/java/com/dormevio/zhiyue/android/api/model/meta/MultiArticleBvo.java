package com.dormevio.zhiyue.android.api.model.meta;

import java.util.List;

/** A feed block of several articles under one title. */
public class MultiArticleBvo {
    private String title;
    /**
     * getArticles returns this list itself, with no null or empty check.
     */
    private List<VoArticleDetail> articles;

    public String getTitle() {
        return title;
    }

    public List<VoArticleDetail> getArticles() {
        return articles;
    }
}
