/*
 * Passes VideoDraftUploader events on to a TougaoUploader. Finished video info continues the post
 * as a video upload. A failure with a message posts a toast on the uploader's handler and then
 * stops VideoDraftUploadService; an empty message just stops the service.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

class TougaoUploadCallback implements VideoDraftUploader.UploadListener {
	final TougaoUploader owner;

	TougaoUploadCallback(TougaoUploader uploader) {
		owner = uploader;
	}

	@Override
	public void progress(String id, double percent) {
	}

	@Override
	public void onVideoInfo(String imageId, String text) {
		owner.onUploadFinished(owner.tougaoDraft, true, imageId, text);
	}

	@Override
	public void fail(String message) {
		if (!TextUtils.isEmpty(message)) {
			owner.handler.post(new UploadFailureNotifier(this));
		} else {
			VideoDraftUploadService.stopService(owner.context);
		}
	}
}
