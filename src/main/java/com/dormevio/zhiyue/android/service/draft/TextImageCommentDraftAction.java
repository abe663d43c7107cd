/*
 * Uploads a comment draft's pictures and then posts the comment, passing the uploader's
 * semicolon-joined image text as the images argument of commentArticle.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;

import org.apache.http.HttpException;

/** Posts a comment with pictures: the pictures first, then the comment naming them. */
public class TextImageCommentDraftAction implements DraftAction {
    final ZhiyueModel zhiyueModel;

    public TextImageCommentDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object upload(Draft draft) {
        TextImageCommentDraft comment = (TextImageCommentDraft) draft;
        // A new uploader is made on each call because it keeps the image text from the picture
        // step for the comment step.
        ImageDraftUploader images = new ImageDraftUploader();
        // A non-null result stops the upload here and is returned unchanged, so no comment is
        // posted once the picture step fails.
        ActionMessage failed = images.uploadImagesSemicolonJoined(zhiyueModel, comment.getImages());
        if (failed != null) {
            return failed;
        }
        try {
            // Anonymous is always false here, whereas the text-only comment takes the flag from
            // its draft.
            return zhiyueModel.commentArticle(comment.getArticleId(), comment.getArticleItemId(), comment.getCommentId(),
                    comment.getPostText(), false, images.imageText, comment.getCommentType(), comment.getAreaId(),
                    comment.getEntry());
        } catch (HttpException | ApiException e) {
            // A failure at this point leaves the pictures already uploaded; only the comment's
            // error message is returned.
            return new ActionMessage(-1, e.getMessage());
        }
    }
}
