package com.dormevio.zhiyue.android.model.meta.article;

/** A comment on an article, as the backend answers it, with its writer's name. */
public class ArticleComment {
    /**
     * There are no setters, so only code in this package or reflection can fill these fields.
     */
    String id;
    String articleId;
    String text;
    String userName;
    long duration;

    public String getText() {
        return text;
    }

    public String getUserName() {
        return userName;
    }

    /** A voice comment's length in seconds; 0 for a text comment. */
    public long getDuration() {
        return duration;
    }
}
