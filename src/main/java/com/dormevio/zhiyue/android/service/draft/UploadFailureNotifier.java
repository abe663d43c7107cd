/*
 * Runnable posted on the uploader's handler after a failed video upload; it shows a fixed retry
 * toast and then stops VideoDraftUploadService, both through the uploader's context.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class UploadFailureNotifier implements Runnable {
	final TougaoUploadCallback callbackOwner;

	UploadFailureNotifier(TougaoUploadCallback uploadCallback) {
		callbackOwner = uploadCallback;
	}

	@Override
	public void run() {
		ToastUtils.show(callbackOwner.owner.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
		VideoDraftUploadService.stopService(callbackOwner.owner.context);
	}
}
