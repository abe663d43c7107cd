package com.dormevio.zhiyue.android.model.meta.article;

/** A comment on an article, as the backend answers it. */
public class ArticleComment {
    String id;
    String articleId;
    String text;
}
