/*
 * Builds and sends the article post for a ClipDraftUploadTask once any video upload is done. When
 * no video was uploaded, it first uploads the draft's images itself. It then joins the draft text
 * with the image text and sends it with the owner's location, tag and clip fields.
 * onSubmitFinished deletes the saved clip record or marks it with status 3, then stops
 * VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

import org.apache.http.HttpException;

class ArticlePostWorker implements PostArticleTask.Action {
	final ClipDraftUploadTask owner;

	final TougaoDraft draft;
	/**
	 * True when the owner already uploaded a video, so cachedText and cachedImageId hold that
	 * upload's results.
	 */
	final boolean imageUploaded;
	final String cachedText;
	final String cachedImageId;

	ArticlePostWorker(ClipDraftUploadTask owner, TougaoDraft draft, boolean uploaded, String text, String imageId) {
		super();
		this.owner = owner;
		this.draft = draft;
		this.imageUploaded = uploaded;
		this.cachedText = text;
		this.cachedImageId = imageId;
	}

	@Override
	public ActionMessage submit() throws HttpException, ApiException {
		final String originalText = draft.getPostText();

		String imageText;
		String imageId;
		if (imageUploaded) {
			imageText = cachedText;
			imageId = cachedImageId;
		} else {
			final ImageDraftUploader worker = new ImageDraftUploader();

			final ActionMessage result = worker.uploadImagesToContent(owner.zhiyueModel, draft.getImages());
			// A non-null result from the image upload is returned as the submit result, and the
			// article is not posted.
			if (result != null)
				return result;

			imageText = worker.imageText;
			imageId = worker.imageId;
		}

		String videoType = "";
		// videoType stays empty for image posts; for a video, the first media item's type gives
		// "1" for PEEK or "2" for TAKE, and any other type leaves it empty.
		if (imageUploaded) {
			ImageDraftImpl image = draft.getImages().get(0);
			if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
				videoType = "1";
			} else if (image.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE) {
				videoType = "2";
			}
		}

		// The image text is appended to the draft text with no separator between them.
		return owner.zhiyueModel.postArticle(originalText + imageText, imageId, "", draft.getTitle(), "", owner.lbs, owner.clipId,
				draft.hasContact() ? 1 : 0, owner.tagId, draft.getEntry(), owner.address, owner.locationType, videoType);
	}

	@Override
	public void onSubmitFinished(boolean success, ActionMessage result) {
		if (success) {
			owner.draftStore.delete(owner.clipId);
		} else {
			owner.draftStore.updateStatus(3, owner.clipId);
		}
		VideoDraftUploadService.stopService(owner.context);
	}

}
