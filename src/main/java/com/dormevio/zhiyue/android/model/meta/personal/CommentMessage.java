package com.dormevio.zhiyue.android.model.meta.personal;

/** A comment that a reply answers: the article it is on, its id and its author's name. */
public class CommentMessage {
    /**
     * Boxed Longs are null when the answer lacks an id, so unboxing one unchecked throws.
     */
    private Long articleId;
    private Long commentId;
    private String displayName;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
