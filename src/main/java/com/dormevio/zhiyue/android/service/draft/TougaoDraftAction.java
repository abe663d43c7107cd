/*
 * Uploads a contribution draft in two steps: the pictures through ImageDraftUploader, then one
 * post call built from the draft. upload turns HTTP and API errors into an ActionMessage with code
 * -1. post is the step that subclasses override to send other kinds of post after the same picture
 * step.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import org.apache.http.HttpException;

/** Uploads a contribution from the draft box: its pictures, then the post (or the edit of its post). */
public class TougaoDraftAction implements DraftAction {
    final ZhiyueModel zhiyueModel;

    public TougaoDraftAction(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    @Override
    public Object upload(Draft draft) {
        // Any other draft class throws ClassCastException here.
        TougaoDraft tougao = (TougaoDraft) draft;
        ImageDraftUploader images = new ImageDraftUploader();
        // A non-null message means the picture step failed, and it is returned before any post is
        // tried.
        ActionMessage failed = images.uploadImagesToContent(zhiyueModel, tougao.getImages());
        if (failed != null) {
            return failed;
        }
        try {
            // The uploader's image text is appended to the draft's text, and its image id is sent
            // as the post's image id.
            return post(tougao, tougao.getPostText() + images.imageText, images.imageId);
        } catch (HttpException | ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }

    ActionMessage post(TougaoDraft draft, String text, String imageId) throws HttpException, ApiException {
        // A draft with a non-blank item id edits that article: only title and text are sent, so
        // imageId, target, tag and contact are not.
        if (StringUtils.isNotBlank(draft.getItemId())) {
            return zhiyueModel.updateArticle(draft.getItemId(), draft.getTitle(), text, null, null, null);
        }
        // For a new post, the contact flag is 1 when the draft has a contact and 0 otherwise, and
        // the item link's URL is sent, or null when the draft has no link.
        return zhiyueModel.postArticle(text, imageId, "0", draft.getTitle(), "", "", draft.getTarget(),
                draft.hasContact() ? 1 : 0, draft.getTagId(), draft.getEntry(), draft.getIssueId(), "",
                draft.getItemLink() != null ? draft.getItemLink().getLinkUrl() : null, -1, "");
    }
}
