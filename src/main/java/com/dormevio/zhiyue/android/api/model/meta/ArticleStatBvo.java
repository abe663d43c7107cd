package com.dormevio.zhiyue.android.api.model.meta;

/** An article's counts. */
public class ArticleStatBvo {
    private int comments;

    public int getComments() {
        return comments;
    }
}
