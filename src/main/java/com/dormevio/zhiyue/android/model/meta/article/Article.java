package com.dormevio.zhiyue.android.model.meta.article;

/** An article (a post) as the backend describes it. */
public class Article {
}
