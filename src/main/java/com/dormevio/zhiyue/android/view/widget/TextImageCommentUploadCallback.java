/*
 * Uploads a text-and-image comment through commentGrab for the shared InputPresenter. The draft's
 * images go first, then the article id, text and image text. onUploadResult lowers the presenter's
 * pending upload count, reports the result and, on success, resets the comment target, without
 * touching input enablement or layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageTask;

import org.apache.http.HttpException;

class TextImageCommentUploadCallback implements ActionMessageTask.UploadCallback {
    final InputPresenter.TextCommentUploadTask uploadTask;
    final TextImageCommentDraft draft;

    TextImageCommentUploadCallback(InputPresenter.TextCommentUploadTask uploadTask, TextImageCommentDraft draft) {
        this.uploadTask = uploadTask;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean ok, ActionMessage actionMessage) {
        // pendingUploads goes down once per result, for success and failure alike, so each upload
        // that is counted must reach this callback exactly once.
        uploadTask.presenter.pendingUploads--;
        uploadTask.presenter.onSendResult(ok);
        // On success the image draft is marked unmodified. The reply text is cleared only for
        // target comment id "0", and the target is set again from the presenter's current ids.
        if (ok) {
            uploadTask.presenter.imageDraft.setModified(false);
            if (uploadTask.presenter.replyListener != null && StringUtils.equals(uploadTask.presenter.getCommentId(), "0")) {
                uploadTask.presenter.replyListener.onReplyChanged("");
            }
            if (uploadTask.presenter.activity instanceof VipMessageCenterActivity) {
                uploadTask.presenter.setCommentTarget(uploadTask.presenter.getArticleId(), uploadTask.presenter.getArticleItemId(), uploadTask.presenter.getCommentId());
            } else {
                uploadTask.presenter.setCommentTarget(uploadTask.presenter.getArticleId(), uploadTask.presenter.getArticleItemId(), uploadTask.presenter.getCommentId());
            }
        }
        if (uploadTask.presenter.commentResultListener != null) {
            uploadTask.presenter.commentResultListener.onCommentResult(actionMessage, ok);
        }
    }

    @Override
    public ActionMessage uploadInBackground() throws HttpException, ApiException {
        ImageDraftUploader uploader = new ImageDraftUploader();
        // A non-null message from the image step ends the upload with that message. Only null
        // leads on to commentGrab with uploader.imageText, read after the image step.
        ActionMessage actionMessage = uploader.uploadImagesSemicolonJoined(uploadTask.presenter.zhiyueModel, draft.getImages());
        if (actionMessage == null) {
            actionMessage = uploadTask.presenter.zhiyueModel.commentGrab(draft.getArticleId(), draft.getPostText(),
                    uploader.imageText);
        }
        return actionMessage;
    }
}
