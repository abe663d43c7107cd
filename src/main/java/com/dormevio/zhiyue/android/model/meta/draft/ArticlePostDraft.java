package com.dormevio.zhiyue.android.model.meta.draft;

/** An article draft posted from the order screens. */
public class ArticlePostDraft extends ArticleDraft {
}
