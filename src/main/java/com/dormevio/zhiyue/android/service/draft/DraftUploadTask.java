/*
 * Uploads one draft through the action class that matches its runtime type. It reports the outcome
 * through DraftManager, analytics, a notification and a draft-box refresh broadcast. runUpload
 * saves the draft, checks the network and makes at most two upload attempts. It then either sets
 * status 2 via handleUploadResult or records a reason and sets status 3. The notification shares
 * its tag and id with TougaoUploader and is replaced at each step, with its count and badge taken
 * from the callback's getUploadingCount.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventTracker;
import com.dormevio.zhiyue.android.view.activity.draft.DraftBoxBroadcast;
import com.dormevio.zhiyue.android.view.activity.draft.DraftBoxIntents;
import com.dormevio.zhiyue.android.view.activity.order.OrderEditDialog;
import com.dormevio.zhiyue.android.view.controller.BadgeController;

public class DraftUploadTask extends DraftTask {

	ZhiyueModel zhiyueModel;

	Draft draft;

	Context context;

	DraftManager callback;

	private NotificationManager notificationManager;

	/**
	 * When true, the run is logged to EventTracker as a draft retry.
	 */
	boolean copyOnFailure;

	private SystemManagers systemManagers;

	public DraftUploadTask(ZhiyueModel zhiyueModel, Draft draft, Context context, DraftManager callback, NotificationManager notificationManager, boolean copyOnFailure,
			SystemManagers systemManagers) {
		this.zhiyueModel = zhiyueModel;
		this.draft = draft;
		this.context = context;
		this.callback = callback;
		this.notificationManager = notificationManager;
		this.copyOnFailure = copyOnFailure;
		this.systemManagers = systemManagers;
	}

	/**
	 * 开始上传操作
	 */
	@Override
	public void runUpload() {
		boolean done = false;
		String analyticsPart = draft.viewPostText();
		if (copyOnFailure) {
			EventTracker.logDraftRetry(context, analyticsPart);
		}
		notificationManager.cancel("10001", 10001);
		showNotification(draft, 1, "");
		// saveDraft runs before any network work, so it happens whether or not the upload below
		// succeeds.
		callback.saveDraft(draft);

		// With no network the upload is not attempted, and the reason set here becomes the failure
		// text in the notification.
		if (systemManagers.isNetworkAvailable() == false)
			setReason("无法连接到网络，请检查网络配置");
		else {
			// 首次上传失败时再试一次
			ActionMessage result = uploadByDraftType();
			// A null result or any non-zero code triggers one second attempt, and only that second
			// result is judged; for example, first -1 then 0 counts as success.
			if (result == null || result.getCode() != 0) {
				result = uploadByDraftType();
			}
			done = handleUploadResult(result, analyticsPart);
		}
		// done is false both for no network and for a failed second attempt, so both end with
		// status 3, a failure notice and a refresh broadcast.
		if (!done) {
			EventTracker.logDraftFailed(context, draft.getReason());
			callback.updateUploadStatus(draft, 3);
			notifyUploadState(draft, 3, "");
		}
	}

	/**
	 * The first matching instanceof branch wins, so a draft type that extends a type checked later
	 * must stay above it; an unmatched type gets code -1 with a fixed message.
	 */
	private ActionMessage uploadByDraftType() {
		ActionMessage result;

		if (draft instanceof ArticlePostDraft) {
			result = (ActionMessage) new OrderEditDialog(zhiyueModel).upload(draft);
		} else if (draft instanceof ArticleDraft) {
			result = (ActionMessage) new ArticleDraftAction(zhiyueModel).upload(draft);
		} else if (draft instanceof PostDraft) {
			result = (ActionMessage) new PostDraftAction(zhiyueModel).upload(draft);
		} else if (draft instanceof AudioCommentDraft) {
			// The audio action returns a comment rather than an ActionMessage; null maps to code
			// -1 and anything else to code 0.
			ArticleComment ac = (ArticleComment) new AudioCommentDraftAction(zhiyueModel).upload(draft);
			if (ac == null)
				result = new ActionMessage(-1, "上传失败");
			else
				result = new ActionMessage(0, "上传成功");
		} else if (draft instanceof TextCommentDraft) {
			result = (ActionMessage) new TextCommentDraftAction(zhiyueModel).upload(draft);
		} else if (draft instanceof TextImageCommentDraft) {
			result = (ActionMessage) new TextImageCommentDraftAction(zhiyueModel).upload(draft);
		} else if (draft instanceof SecondHandTougaoDraft) {
			result = (ActionMessage) new SecondHandTougaoDraftAction(zhiyueModel).upload(draft);
		} else if (draft instanceof TougaoDraft) {
			result = (ActionMessage) new TougaoDraftAction(zhiyueModel).upload(draft);
		} else {
			result = new ActionMessage(-1, "未定义处理方法");
		}
		return result;
	}

	/**
	 * Returns true only for a non-null result with code 0. Success also sets status 2 and posts
	 * the success notice, while a failure only sets the reason so runUpload can report it.
	 */
	private boolean handleUploadResult(ActionMessage result, String analyticsPart) {
		boolean done = false;
		if (result != null) {
			if (result.getCode() == 0) {
				done = true;
				callback.updateUploadStatus(draft, 2);
				EventTracker.logDraftSuccess(context, analyticsPart);
				notifyUploadState(draft, 2, result.getExtra());
			} else {
				setReason(result.getMessage());
			}
		} else {
			setReason("上传结果返回为空");
		}
		return done;
	}

	private void setReason(String message) {
		draft.setReason(message);
	}

	private void notifyUploadState(Draft draft, int uploadStatus, String extra) {
		showNotification(draft, uploadStatus, extra);
		sendRefreshBroadcast();
	}

	private void sendRefreshBroadcast() {
		context.sendBroadcast(DraftBoxBroadcast.createRefreshIntent());
	}

	// uploadStatus: 1 上传中, 2 上传成功, 3 上传失败
	public void showNotification(Draft draft, int uploadStatus, String extra) {
		// For example, status 3 with two uploading drafts reads " 2 条上传失败，点击进入草稿箱"; status 2 with
		// none uploading reads " 1 条上传成功" and auto-cancels.
		NotificationCompat.Builder builder = buildNotification(draft, uploadStatus);

		String subTitle = "";
		int uploadingCount = callback.getUploadingCount();
		if (uploadStatus == 3) {
			builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
			subTitle = context.getString(R.string.notification_upload_failed);
			if (StringUtils.isNotBlank(draft.getReason())) {
				subTitle += (":" + draft.getReason());
			}
			String text = uploadingCount + " 条上传失败，点击进入草稿箱";
			builder.setContentText(" " + text);
		} else if (uploadStatus == 1) {
			builder.setSmallIcon(R.drawable.upload_gif3);
			subTitle = context.getString(R.string.notification_uploading_progress);
			builder.setContentText("正在上传：" + draft.viewPostText());
		} else if (uploadStatus == 2) {
			builder.setSmallIcon(R.drawable.post_success);
			if (StringUtils.equals(extra, "1")) {
				// 已发送待审核
				subTitle = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
			} else {
				subTitle = context.getString(R.string.notification_uploadsuccess_post);
			}
			String text = " 1 条上传成功" + (uploadingCount == 0 ? "" : ("，仍有 " + uploadingCount + " 条上传失败"));
			builder.setContentText(text);
			if (uploadingCount == 0) {
				builder.setAutoCancel(true);
			}
		}

		builder.setWhen(System.currentTimeMillis());
		String title = draft.name() + subTitle;
		builder.setContentTitle(title);
		builder.setTicker(title);

		// Posting under the same tag and id replaces whatever upload notice is showing, so only
		// one is visible at a time.
		notificationManager.notify("10001", 10001, builder.getNotification());
		// The launcher badge uses the same count as the notification text.
		BadgeController.updateBadge(context, uploadingCount, BadgeController.BadgeType.draft);
	}

	private NotificationCompat.Builder buildNotification(Draft draft, int uploadStatus) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		// This text stays only for status values other than 1, 2 or 3, because each of those
		// branches overwrites it.
		builder.setContentText(draft.viewPostText());

		if (uploadStatus == 1) {
			builder.setOngoing(true);
		} else {
			builder.setAutoCancel(true);
		}

		// Only a failure notice opens the draft box when tapped; the others carry an empty Intent.
		Intent intent = new Intent();

		if (uploadStatus == 3) { // 上传失败
			intent = DraftBoxIntents.create(context, draft);
		}
		// FLAG_UPDATE_CURRENT with a fixed request code updates the extras of the one existing
		// PendingIntent instead of keeping an older draft's.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		return builder;
	}
}
