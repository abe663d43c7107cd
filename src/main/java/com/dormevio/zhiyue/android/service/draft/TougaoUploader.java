/*
 * Base for uploaders that post a TougaoDraft. uploadDraft stores the draft in tougaoDraft, which
 * subclasses and callbacks read later. Image-only drafts go straight to onUploadFinished.
 * Otherwise the leading video is uploaded first through VideoDraftUploader, whose
 * TougaoUploadCallback calls onUploadFinished when the video is done. It also posts the single
 * upload notification under the tag and id that DraftUploadTask uses.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.draft.DraftBoxIntents;

import java.util.List;

abstract public class TougaoUploader {
	String uploadFailedText = "上传失败";
	String enterDraftBoxHint = "，点击进入草稿箱";
	TougaoDraft tougaoDraft;

	public TougaoUploader(Context context) {
		super();
		this.context = context;
		zhiyueApplication = ZhiyueApplication.getInstance();
		zhiyueModel = zhiyueApplication.getZhiyueModel();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so construction
	 * needs a thread that has one; failure toasts are posted through it.
	 */
	Handler handler = new Handler();

	Context context;
	ZhiyueApplication zhiyueApplication;
	NotificationManager notificationManager;
	ZhiyueModel zhiyueModel;

	public void uploadDraft(Draft draft) {
		if (draft == null)
			return;

		// A Draft that is not a TougaoDraft fails this cast; the field must be set here before
		// subclasses read it in their callbacks.
		tougaoDraft = (TougaoDraft) draft;
		List<ImageDraftImpl> imageList = tougaoDraft.getImages();

		// Only the first media item decides the path: no items, or an IMAGE first item, skips the
		// video upload and passes an empty id and text.
		if (imageList == null || imageList.size() == 0 || imageList.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
			onUploadFinished(tougaoDraft, false, "", "");
		} else {
			VideoDraftUploader uploader = new VideoDraftUploader(context, tougaoDraft.getImages().get(0), new TougaoUploadCallback(this));
			uploader.upload();
		}
	}

	/**
	 * isVideo is true only after a video upload; imageId and text then come from the video
	 * uploader.
	 */
	abstract public void onUploadFinished(TougaoDraft draft, boolean isVideo, String imageId, String text);

	// uploadStatus: 1 上传中, 2 上传成功, 3 上传失败
	protected void showNotification(Draft draft, int uploadStatus, String extra) {
		// Unlike DraftUploadTask this shows no count: failure always reads "上传失败，点击进入草稿箱" and
		// success always auto-cancels with " 1 条上传成功".
		NotificationCompat.Builder builder = buildNotification(draft, uploadStatus);

		String subTitle = "";
		if (uploadStatus == 3) {
			builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
			subTitle = context.getString(R.string.notification_upload_failed);
			if (StringUtils.isNotBlank(draft.getReason())) {
				subTitle += (":" + draft.getReason());
			}
			String text = uploadFailedText + enterDraftBoxHint;
			builder.setContentText(text);
		} else if (uploadStatus == 1) {
			builder.setSmallIcon(R.drawable.upload_gif3);
			subTitle = zhiyueApplication.getApplicationContext().getString(R.string.notification_uploading_progress);
			builder.setContentText("正在上传：" + draft.viewPostText());
		} else if (uploadStatus == 2) {
			builder.setSmallIcon(R.drawable.post_success);
			if (StringUtils.equals(extra, "1")) {
				// 已发送待审核
				subTitle = context.getString(R.string.notification_uploadsuccess_post_wait_verify);
			} else {
				subTitle = context.getString(R.string.notification_uploadsuccess_post);
			}
			String text = " 1 条上传成功";
			builder.setContentText(text);
			builder.setAutoCancel(true);
		}

		builder.setWhen(System.currentTimeMillis());
		String title = draft.name() + subTitle;
		builder.setContentTitle(title);
		builder.setTicker(title);

		// This uses the same tag and id as DraftUploadTask, so a notice from either replaces the
		// other's.
		notificationManager.notify("10001", 10001, builder.getNotification());
	}

	/**
	 * Ongoing while uploading and auto-cancel otherwise. Only status 3 gets a tap target into the
	 * draft box, and FLAG_UPDATE_CURRENT replaces the extras of the PendingIntent kept under the
	 * fixed request code.
	 */
	protected NotificationCompat.Builder buildNotification(Draft draft, int uploadStatus) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(zhiyueApplication.getApplicationContext());
		builder.setContentText(draft.viewPostText());

		if (uploadStatus == 1) {
			builder.setOngoing(true);
		} else {
			builder.setAutoCancel(true);
		}

		Intent intent = new Intent();

		if (uploadStatus == 3) { // 上传失败
			intent = DraftBoxIntents.create(zhiyueApplication.getApplicationContext(), draft);
		}
		PendingIntent pendingIntent = PendingIntent.getActivity(zhiyueApplication.getApplicationContext(), 10001, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		return builder;
	}

}
