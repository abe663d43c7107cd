/*
 * Uploads a subject draft through the TougaoUploader flow, then posts it with PostTask and a
 * SubjectPublishCallback. The constructor copies the picture list, post text, address, lbs,
 * location type and target id from the intent. The callback reads these fields rather than the
 * draft's own text and location. userSettings is taken from the application when the object is
 * built.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.task.PostTask;

import java.util.ArrayList;

public class SubjectDraftTask extends TougaoUploader {
    ArrayList<CharSequence> pictures;
    String postText;
    String address;
    String lbs;
    String targetId;
    int locationType;
    final UserSettings userSettings = zhiyueApplication.getUserSettings();

    public SubjectDraftTask(Context context, Intent intent) {
        super(context);
        if (intent != null) {
            pictures = (ArrayList) intent.getSerializableExtra("pics");
            postText = intent.getStringExtra("postStr");
            address = intent.getStringExtra("address");
            lbs = intent.getStringExtra("lbs");
            locationType = intent.getIntExtra("locationType", -1);
            targetId = intent.getStringExtra("targetId");
        }
    }

    @Override
    public void onUploadFinished(TougaoDraft draft, boolean isVideo, String imageId, String imageText) {
        // The three boolean flags are passed to PostTask by position. imageText and imageId matter
        // to the callback only for video drafts.
        new PostTask(this.zhiyueModel, draft, this.context, this.zhiyueApplication.getDraftManager(), (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE), false, false, true, this.zhiyueApplication.getSystemManagers(), new SubjectPublishCallback(this, isVideo, draft, imageText, imageId)).execute(new Void[0]);
    }
}
