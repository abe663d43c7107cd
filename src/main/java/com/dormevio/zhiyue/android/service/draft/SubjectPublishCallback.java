/*
 * Posts a subject draft for SubjectDraftTask, retrying the whole image upload and post sequence,
 * then reports the result. post takes its text from the task's postStr extra rather than from the
 * draft. When the draft carries an item id, post updates that article instead of creating one.
 * onPostFinished records the last picture id on success, shows a toast for a non-zero code, and
 * stops VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PostTask;

import org.apache.http.HttpException;

class SubjectPublishCallback implements PostTask.Callback {
    final SubjectDraftTask task;
    final boolean isVideo;
    final TougaoDraft draft;
    final String presetText;
    final String presetImageId;

    SubjectPublishCallback(SubjectDraftTask task, boolean isVideo, TougaoDraft draft, String presetText, String presetImageId) {
        this.task = task;
        this.isVideo = isVideo;
        this.draft = draft;
        this.presetText = presetText;
        this.presetImageId = presetImageId;
    }

    @Override
    public void onPostFinished(boolean isSuccess, ActionMessage message) {
        if (isSuccess && (message instanceof TougaoActionMessage)) {
            if (!(this.task.pictures == null || this.task.pictures.size() <= 1 || this.task.pictures.get(this.task.pictures.size() - 1) == null)) {
                this.task.userSettings.saveLastPicture(this.task.zhiyueModel.getUserId(), Long.parseLong(this.task.pictures.get(this.task.pictures.size() - 1).toString()));
            }
        }
        if (message.getCode() != 0) {
            if (!TextUtils.isEmpty(message.getMessage())) {
                ToastUtils.show(this.task.context, message.getMessage(), Gravity.CENTER, 0, 0);
            } else {
                ToastUtils.show(this.task.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
            }
        }
        VideoDraftUploadService.stopService(this.task.context);
    }

    @Override
    public ActionMessage post() throws HttpException, ApiException {
        int i = 0;
        ActionMessage result = null;
        // Up to three attempts; a failed image upload or an unsuccessful post is retried
        while (i < 3) {
            try {
                String imageId;
                String imageText;
                if (this.isVideo) {
                    imageText = this.presetText;
                    imageId = this.presetImageId;
                } else {
                    ImageDraftUploader uploader = new ImageDraftUploader();
                    result = uploader.uploadImagesToContent(this.task.zhiyueModel, this.draft.getImages());
                    if (result != null) {
                        i++;
                        continue;
                    }
                    imageText = uploader.imageText;
                    imageId = uploader.imageId;
                }
                // The update path sends only the title and the text, with null for the remaining
                // three arguments.
                if (StringUtils.isNotBlank(this.draft.getItemId())) {
                    result = this.task.zhiyueModel.updateArticle(this.draft.getItemId(), this.draft.getTitle(), this.draft.getPostText() + imageText, null, null, null);
                } else {
                    String videotype = "";
                    if (this.isVideo) {
                        ImageDraftImpl image = this.draft.getImages().get(0);
                        if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                            videotype = "1";
                        } else if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                            videotype = "2";
                        }
                    }
                    // Empty lbs and address are turned into "" before posting. Video type follows
                    // the same PEEK "1" and TAKE "2" mapping, read from the first image.
                    result = this.task.zhiyueModel.postArticle(this.task.postText + imageText, imageId, "0", this.draft.getTitle(), "", TextUtils.isEmpty(this.task.lbs) ? "" : this.task.lbs, this.task.targetId, 0, null, this.draft.getEntry(), this.draft.getIssueId(), TextUtils.isEmpty(this.task.address) ? "" : this.task.address, this.draft.getItemLink() != null ? this.draft.getItemLink().getLinkUrl() : null, this.task.locationType, videotype);
                }
                if (result != null && result.getCode() == 0) {
                    return result;
                }
            } catch (Exception e) {
                if (i >= 2) {
                    throw e;
                }
            }
            i++;
        }
        return result;
    }
}
