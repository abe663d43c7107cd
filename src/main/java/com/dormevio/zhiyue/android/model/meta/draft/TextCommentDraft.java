/*
 * Text comment draft built whole by its constructor, which adds an anonymous flag and a comment
 * type to the inherited comment fields.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A text comment. */
public class TextCommentDraft extends CommentDraft {
    boolean anonymous;

    /**
     * postTime replaces the clock time that Draft's constructor set, and it decides equality.
     */
    public TextCommentDraft(long postTime, String articleId, String articleItemId, String commentId, String text,
                            boolean anonymous, int commentType) {
        this.post_time = postTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.postText = text;
        this.anonymous = anonymous;
        this.commentType = commentType;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
