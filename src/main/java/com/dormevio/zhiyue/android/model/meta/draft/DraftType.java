package com.dormevio.zhiyue.android.model.meta.draft;

/** The kinds of draft: the draft box keeps one list, and one file, per kind. */
public enum DraftType {
    ARTICLE(ArticleDraft.class, "文章"),
    /**
     * ARTICLE_POST and POST share a title, so name() gives the same text for both; type() still
     * tells them apart by class.
     */
    ARTICLE_POST(ArticlePostDraft.class, "帖子"),
    POST(PostDraft.class, "帖子"),
    AUDIO_COMMENT(AudioCommentDraft.class, "语音评论"),
    TEXT_COMMENT(TextCommentDraft.class, "评论"),
    TEXT_IMAGE_COMMENT(TextImageCommentDraft.class, "图片评论"),
    SECOND_HAND(SecondHandTougaoDraft.class, "二手"),
    TOUGAO(TougaoDraft.class, "投稿");

    public final Class<? extends Draft> draftClass;
    final String title;

    DraftType(Class<? extends Draft> draftClass, String title) {
        this.draftClass = draftClass;
        this.title = title;
    }
}
