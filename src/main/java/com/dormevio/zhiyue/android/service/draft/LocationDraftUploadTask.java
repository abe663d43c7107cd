/*
 * Uploads a location-bound draft. After TougaoUploader finishes any video upload, it posts the
 * draft through a DraftPostTask built from application-wide managers, with the video results
 * carried in a SecondHandUploadCallback.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.task.DraftPostTask;

public class LocationDraftUploadTask extends TougaoUploader {

	String lbs;

	String address;// 圈子地址

	int locationType;

	public LocationDraftUploadTask(Context context, Intent intent) {
		super(context);

		if (intent != null) {
			address = intent.getStringExtra("address");
			lbs = intent.getStringExtra("lbs");
			// A missing locationType extra gives -1; a null intent leaves all three fields unset.
			locationType = intent.getIntExtra("locationType", -1);
		}
	}

	@Override
	public void onUploadFinished(TougaoDraft draft, boolean isVideo, String imageId, String text) {
		DraftPostTask task = new DraftPostTask(zhiyueModel, draft, context, zhiyueApplication.getDraftManager(),
				(NotificationManager) zhiyueApplication.getSystemService(Context.NOTIFICATION_SERVICE), false, zhiyueApplication.getSystemManagers(),
				new SecondHandUploadCallback(this, isVideo, text, imageId, draft));

		task.execute();
	}

}
