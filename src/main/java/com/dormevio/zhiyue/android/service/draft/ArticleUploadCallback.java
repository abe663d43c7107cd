/*
 * Performs the background post for ArticleDraftTask. It uploads the draft's images unless the
 * draft is a video, then either updates an existing item or creates a new article, and finally
 * settles the draft's database entry. ImageDraftUploader either returns an error message or leaves
 * imageText and imageId ready for the post. Location, lbs, clip id and address come from the
 * owning task's intent-derived fields. Both outcomes of onSubmitFinished stop
 * VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

import org.apache.http.HttpException;

class ArticleUploadCallback implements PostArticleTask.Action {
    final ArticleDraftTask task;
    final boolean isVideo;
    final TougaoDraft draft;
    final String presetText;
    final String presetImageId;

    ArticleUploadCallback(ArticleDraftTask task, boolean isVideo, TougaoDraft draft, String presetText, String presetImageId) {
        this.task = task;
        this.isVideo = isVideo;
        this.draft = draft;
        this.presetText = presetText;
        this.presetImageId = presetImageId;
    }

    @Override
    public ActionMessage submit() throws HttpException, ApiException {
        ActionMessage result;
        String imageId;
        String imageText;
        if (isVideo) {
            imageText = presetText;
            imageId = presetImageId;
        } else {
            ImageDraftUploader uploader = new ImageDraftUploader();
            result = uploader.uploadImagesToContent(this.task.zhiyueModel, this.draft.getImages());
            if (result != null) {
                return result;
            }
            imageText = uploader.imageText;
            imageId = uploader.imageId;
        }
        // The update branch builds the same text inline, so content is used only when creating a
        // new article.
        String content = this.draft.getPostText() + imageText;
        // A non-blank item id means the draft edits an existing article. The update gets the
        // contact's name and phone, while the address comes from the task.
        if (StringUtils.isNotBlank(this.draft.getItemId())) {
            String name = null;
            String phone = null;
            if (this.draft.getContact() != null) {
                name = this.draft.getContact().getName();
                this.draft.getContact().getAddress();
                phone = this.draft.getContact().getPhone();
            }
            result = this.task.zhiyueModel.updateArticle(this.draft.getItemId(), this.draft.getTitle(), this.draft.getPostText() + imageText, this.draft.getItemLink() != null ? this.draft.getItemLink().getLinkUrl() : null, name, this.task.address, phone, this.task.locationType);
        } else {
            // Video type is "1" for PEEK and "2" for TAKE, read from the first image; get(0)
            // throws if a video draft has no images. Non-video drafts send an empty string.
            String videotype = "";
            if (this.isVideo) {
                ImageDraftImpl image = this.draft.getImages().get(0);
                if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
                    videotype = "1";
                } else if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
                    videotype = "2";
                }
            }
            result = this.task.zhiyueModel.postArticleWithLink(content, imageId, "0", this.draft.getTitle(), null, this.task.lbs, this.task.clipId, this.draft.getTagInfoId(), this.task.hasContact(this.draft) ? 1 : 0, this.draft.getTagId(), this.draft.getEntry(), this.draft.getIssueId(), this.draft.getItemLink() != null ? this.draft.getItemLink().getLinkUrl() : null, this.task.locationType, this.task.address, videotype);
        }
        return result;
    }

    @Override
    public void onSubmitFinished(boolean isSuccess, ActionMessage message) {
        // On success the stored draft is deleted; on failure its status is set to 3, the failed
        // value ArticleDraftTask also uses.
        if (isSuccess) {
            this.task.draftDb.delete(this.task.clipId);
            if ((message instanceof TougaoActionMessage) && ((TougaoActionMessage) message).result == 1) {
            }
        } else {
            this.task.draftDb.updateStatus(3, this.task.clipId);
            if (StringUtils.isNotBlank(message.getMessage())) {
            }
        }
        VideoDraftUploadService.stopService(this.task.context);
    }
}
