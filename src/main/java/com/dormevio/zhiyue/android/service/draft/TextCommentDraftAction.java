/*
 * Turns a text-comment draft into a single commentArticle call with no picture step, and folds
 * HTTP and API errors into an ActionMessage with code -1 carrying the exception's message.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;

import org.apache.http.HttpException;

/** Posts a text comment. */
public class TextCommentDraftAction implements DraftAction {
    /**
     * The model that sends the comment request.
     */
    final ZhiyueModel zhiyueModel;

    public TextCommentDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object upload(Draft draft) {
        // A draft of any other class throws ClassCastException here, so only TextCommentDraft
        // drafts may be routed to this action.
        TextCommentDraft comment = (TextCommentDraft) draft;
        try {
            // The empty string fills the images argument because there are no pictures; the
            // anonymous flag comes from the draft.
            return zhiyueModel.commentArticle(comment.getArticleId(), comment.getArticleItemId(), comment.getCommentId(),
                    comment.getPostText(), comment.isAnonymous(), "", comment.getCommentType(), comment.getAreaId(),
                    comment.getEntry());
        } catch (HttpException | ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
