/*
 * Holds an article's comment and agree counts; only the comment count has a getter, and only the
 * agree count has a setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** An article's counts. */
public class ArticleStatBvo {
    private int comments;
    private int agrees;

    public int getComments() {
        return comments;
    }

    public void setAgrees(int agrees) {
        this.agrees = agrees;
    }
}
