/*
 * Uploads a text comment with images for the shared InputPresenter. uploadInBackground uploads the
 * draft's images first and posts the comment through commentArticle only when that step returns
 * null. onUploadResult re-enables the input, hides the progress view, reports the result, resets
 * the comment target and input layout on success, and notifies the result listener last.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.task.ActionMessageTask;

import org.apache.http.HttpException;

class TextCommentUploadCallback implements ActionMessageTask.UploadCallback {
    final InputPresenter.TextCommentUploadTask uploadTask;
    final TextImageCommentDraft draft;

    TextCommentUploadCallback(InputPresenter.TextCommentUploadTask uploadTask, TextImageCommentDraft draft) {
        this.uploadTask = uploadTask;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean ok, ActionMessage actionMessage) {
        // These run for both success and failure, so the input never stays disabled and the
        // progress view never stays showing after an attempt.
        uploadTask.presenter.setInputEnabled(true);
        if (uploadTask.presenter.progressView != null) {
            uploadTask.presenter.progressView.setVisibility(View.INVISIBLE);
        }
        uploadTask.presenter.onSendResult(ok);
        // Everything in this block runs only on success. The image draft is marked unmodified, and
        // the input is reset the same way the audio upload does, by showType.
        if (ok) {
            uploadTask.presenter.imageDraft.setModified(false);
            // The reply text is cleared only when the target comment id is exactly "0".
            // replyListener must also be set.
            if (uploadTask.presenter.replyListener != null && StringUtils.equals(uploadTask.presenter.getCommentId(), "0")) {
                uploadTask.presenter.replyListener.onReplyChanged("");
            }
            if (uploadTask.presenter.activity instanceof VipMessageCenterActivity) {
                // The target is set again from the presenter's own current article, item and
                // comment ids.
                uploadTask.presenter.setCommentTarget(uploadTask.presenter.getArticleId(), uploadTask.presenter.getArticleItemId(), uploadTask.presenter.getCommentId());
            } else {
                uploadTask.presenter.setCommentTarget(uploadTask.presenter.getArticleId(), uploadTask.presenter.getArticleItemId(), uploadTask.presenter.getCommentId());
            }
            // With showType 1, the default input returns when alwaysShow is set and the presenter
            // is hidden otherwise. With 2, the input collapses.
            if (uploadTask.presenter.showType == 1) {
                if (uploadTask.presenter.alwaysShow) {
                    uploadTask.presenter.showDefaultInput();
                } else {
                    uploadTask.presenter.setVisible(false);
                }
            } else if (uploadTask.presenter.showType == 2) {
                uploadTask.presenter.collapseInput();
            } else if (uploadTask.presenter.showType == 3) {
            }
        }
        // The result listener is told after the UI reset, and on failure too. This is the reverse
        // of AudioCommentUploadCallback, which tells it first.
        if (uploadTask.presenter.commentResultListener != null) {
            uploadTask.presenter.commentResultListener.onCommentResult(actionMessage, ok);
        }
    }

    @Override
    public ActionMessage uploadInBackground() throws HttpException, ApiException {
        ImageDraftUploader uploader = new ImageDraftUploader();
        // A non-null message from the image step is returned as is, so the comment is not posted.
        // On null, commentArticle gets uploader.imageText, read after the image step, along with
        // the draft's ids, text, type, area and entry.
        ActionMessage actionMessage = uploader.uploadImagesSemicolonJoined(uploadTask.presenter.zhiyueModel, draft.getImages());
        if (actionMessage == null) {
            actionMessage = uploadTask.presenter.zhiyueModel.commentArticle(draft.getArticleId(),
                    draft.getArticleItemId(),
                    draft.getCommentId(),
                    draft.getPostText(), false, uploader.imageText,
                    draft.getCommentType(),
                    draft.getAreaId(),
                    draft.getEntry());
        }
        return actionMessage;
    }
}
