/*
 * Posts a second-hand trade draft for LocationDraftUploadTask once its media is ready, then
 * reports the outcome with a toast. post uploads the images unless the draft is a video. It then
 * sends the text with image markup, plus trade fields read from the draft as a
 * SecondHandTougaoDraft. onPostFinished runs afterwards and always stops VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PostTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

class SecondHandUploadCallback implements PostTask.Callback {
    final LocationDraftUploadTask task;
    final boolean isVideo;
    final String presetText;
    final String presetImageId;
    final TougaoDraft draft;

    SecondHandUploadCallback(LocationDraftUploadTask task, boolean isVideo, String presetText, String presetImageId, TougaoDraft draft) {
        this.task = task;
        this.isVideo = isVideo;
        this.presetText = presetText;
        this.presetImageId = presetImageId;
        this.draft = draft;
    }

    @Override
    public ActionMessage post() throws HttpException, ApiException {
        String imageId;
        String imageText;
        if (isVideo) {
            imageText = presetText;
            imageId = presetImageId;
        } else {
            ImageDraftUploader uploader = new ImageDraftUploader();
            List<ImageDraftImpl> images = new ArrayList();
            images.addAll(this.draft.getImages());
            ActionMessage error = uploader.uploadImagesToContent(this.task.zhiyueApplication.getZhiyueModel(), images);
            if (error != null) {
                return error;
            }
            imageId = uploader.imageId;
            imageText = uploader.imageText;
        }
        // Video type is "1" for PEEK and "2" for TAKE, read from the first image. Non-video drafts
        // and other video types send an empty string.
        String videoType = "";
        if (isVideo) {
            ImageDraftImpl image = draft.getImages().get(0);
            if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                videoType = "1";
            } else if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                videoType = "2";
            }
        }
        // This cast requires the draft to be a SecondHandTougaoDraft, or it throws
        // ClassCastException. The trade type is sent in its string form.
        SecondHandTougaoDraft secondDraft = (SecondHandTougaoDraft) this.draft;
        return this.task.zhiyueApplication.getZhiyueModel().postSecondHand(this.draft.getPostText() + imageText, imageId, "0", this.draft.getTitle(), "", this.task.lbs, this.draft.getTarget(), 0, this.draft.getTagId(), this.draft.getEntry(), this.draft.getIssueId(), secondDraft.getTypeId(), String.valueOf(secondDraft.getTradeType()), secondDraft.getSalePrice(), secondDraft.getOldPrice(), secondDraft.getQualityLevel(), this.task.locationType, this.task.address, videoType);
    }

    @Override
    public void onPostFinished(boolean isSuccess, ActionMessage message) {
        // Code 0 means success; any other code shows the server message, or a generic retry text
        // when it is empty.
        if (message.getCode() != 0) {
            if (!TextUtils.isEmpty(message.getMessage())) {
                ToastUtils.show(this.task.context, message.getMessage(), Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.show(this.task.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
            }
        }
        VideoDraftUploadService.stopService(this.task.context);
    }
}
