package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** An article (a post) as the backend describes it. */
public class Article implements Serializable {
}
