package com.dormevio.zhiyue.android.model.meta.article;

/** An article (a post) as the backend describes it. */
public class Article {
    private String id;

    public String getId() {
        return id;
    }
}
