package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.personal.CommentMessage;

/**
 * The comment that a reply in the message center answers: its article and its id. The activity
 * holds it as replyHelper and hands the same one to the adapter as replyTarget.
 */
class ReplyTarget {
    private String articleId;
    private String commentId;

    /** Takes the comment's article and id; the message center passes false for the flag, which is not used. */
    void setComment(CommentMessage comment, boolean flag) {
        // The ids are kept as strings. A missing id stays null.
        articleId = comment.getArticleId() == null ? null : comment.getArticleId().toString();
        commentId = comment.getCommentId() == null ? null : comment.getCommentId().toString();
    }

    String getArticleId() {
        return articleId;
    }

    void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    String getCommentId() {
        return commentId;
    }

    void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * With both ids null, no comment is the target of a reply.
     */
    void clear() {
        articleId = null;
        commentId = null;
    }
}
