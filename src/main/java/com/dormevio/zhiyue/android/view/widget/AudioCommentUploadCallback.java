/*
 * Uploads an audio comment draft and turns the outcome into an ActionMessage, then resets the
 * shared InputPresenter's input. uploadInBackground passes the draft's audio file and metadata,
 * plus the presenter's areaId, to the presenter's model. onUploadResult tells the presenter's
 * result listener, then picks the reset by showType.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.utils.json.CommentJsonUtil;
import com.dormevio.zhiyue.android.view.task.ActionMessageTask;

import org.apache.http.HttpException;

class AudioCommentUploadCallback implements ActionMessageTask.UploadCallback {
    final InputPresenter.AudioCommentUploadTask uploadTask;
    final AudioCommentDraft draft;

    AudioCommentUploadCallback(InputPresenter.AudioCommentUploadTask uploadTask, AudioCommentDraft draft) {
        this.uploadTask = uploadTask;
        this.draft = draft;
    }

    @Override
    public void onUploadResult(boolean ok, ActionMessage actionMessage) {
        // The result listener hears every outcome, success or failure, before the input is
        // touched. The reset below also runs on failure, unlike TextCommentUploadCallback, which
        // resets only when ok.
        if (uploadTask.presenter.commentResultListener != null) {
            uploadTask.presenter.commentResultListener.onCommentResult(actionMessage, ok);
        }
        // showType picks the reset. With 1, the default input comes back when alwaysShow is set,
        // and otherwise the presenter is hidden. With 2, the input collapses.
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

    @Override
    public ActionMessage uploadInBackground() throws HttpException, ApiException {
        ActionMessage actionMessage;
        ArticleComment comment = uploadTask.presenter.zhiyueModel.uploadAudio(draft.getAudioFile(),
                draft.getCommentType(),
                draft.getDuration(),
                draft.getArticleId(),
                draft.getCommentId(),
                draft.getPostText(),
                uploadTask.presenter.areaId,
                draft.getEntry());
        // A null comment from uploadAudio becomes code -1 with a failure message. Otherwise the
        // code is 0 and the comment's JSON goes into the extra. A JSON error is only printed, so
        // the message still reports success, just with no extra.
        if (comment == null) {
            actionMessage = new ActionMessage(-1, "上传失败");
        } else {
            actionMessage = new ActionMessage(0, "上传成功");
            try {
                actionMessage.setExtra(CommentJsonUtil.toJson(comment));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return actionMessage;
    }
}
