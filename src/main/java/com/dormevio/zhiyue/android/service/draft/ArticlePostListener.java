/*
 * Handles the three stages of a PostArticleTask for a ClipDraftUploadTask's draft, keeping that
 * task's saved clip record and the shared upload notification in step. Start marks an existing
 * record with status 1. Success deletes the record. Failure rewrites the record through
 * onUploadResult, shows a toast and stops VideoDraftUploadService.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;
import android.view.Gravity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.PostArticleTask;

class ArticlePostListener implements PostArticleTask.Listener {
	final ClipDraftUploadTask owner;
	final TougaoDraft draft;

	ArticlePostListener(ClipDraftUploadTask owner, TougaoDraft draft) {
		this.owner = owner;
		this.draft = draft;
	}

	@Override
	public void onStart() {
		if (owner.isClipSaved())
			owner.draftStore.updateStatus(1, owner.clipId);
		// Cancelling the shared tag and id first clears any earlier success or failure notice
		// before the uploading one is posted.
		owner.notificationManager.cancel("10001", 10001);
		owner.showNotification(draft, 1, null);
	}

	@Override
	public void onSuccess(ActionMessage result) {
		if (owner.isClipSaved())
			owner.draftStore.delete(owner.clipId);
		owner.showNotification(draft, 2, result.getExtra());
	}

	@Override
	public void onFailure(ActionMessage result) {
		owner.onUploadResult(result);
		owner.showNotification(draft, 3, null);
		// A result with code 0 shows no toast here; any other code prefers the server message over
		// the fixed retry text.
		if (result.getCode() != 0) {
			if (!TextUtils.isEmpty(result.getMessage())) {
				ToastUtils.show(owner.context, result.getMessage(), Gravity.CENTER, 0, 0);
			} else {
				ToastUtils.show(owner.context, "提交失败，请重试", Gravity.CENTER, 0, 0);
			}
		}
		VideoDraftUploadService.stopService(owner.context);
	}
}
