package com.dormevio.zhiyue.android.model.meta.draft;

/** A comment on an article, or a reply to one of its comments (commentId "0" for none). */
public abstract class CommentDraft extends Draft {
    String articleId;
    String articleItemId;
    /**
     * The comment replied to; "0" when the draft comments on the article itself.
     */
    String commentId;
    int commentType;
    String areaId;
    String entry;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * Unlike setPostText, these setters leave the changed flag as it is.
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
