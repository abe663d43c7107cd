/*
 * Comment draft that carries text and pictures, all given to its constructor.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

/** A comment with pictures. */
public class TextImageCommentDraft extends CommentDraft {
    List<ImageDraftImpl> images;

    /**
     * postTime replaces the clock time that Draft's constructor set, and it fixes equality.
     */
    public TextImageCommentDraft(long postTime, String articleId, String articleItemId, String commentId, String text,
                                 List<ImageDraftImpl> images) {
        this.post_time = postTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.postText = text;
        // The caller's list is kept, not copied, so its later changes show in the draft.
        this.images = images;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }
}
