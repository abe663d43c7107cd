package com.dormevio.zhiyue.android.model.meta.article;

/** The backend's answer for one article. */
public class ArticleInfo {
    /**
     * Stays null unless filled from outside; nothing here sets it.
     */
    private Article article;

    public Article getArticle() {
        return article;
    }
}
