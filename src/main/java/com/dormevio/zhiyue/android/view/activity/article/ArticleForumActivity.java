package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** An article's page, opened by ArticleFetcher with the loaded article (as JSON). */
public class ArticleForumActivity extends FrameActivity {
    public static final String EXTRA_ARTICLE = "article";
    public static final String EXTRA_TABLOID_ITEM_ID = "tabloidItemId";
    public static final String EXTRA_BLOCK_COMMENT = "blockComment";
    public static final String EXTRA_ENTRY = "entry";
}
