package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftJsonParser;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * Uploads drafts in the background, one worker thread per start: the draft travels in the start
 * intent as JSON ("draft") with its class ("clazz"); "retry" marks an upload started again from
 * the draft box.
 */
public class DraftUploadService extends Service {
    final DraftJsonParser jsonParser = new DraftJsonParser(new JsonUtils());

    public static void upload(Context context, Draft draft, boolean retry) {
        // A fresh Intent, so no extras go along but draft, clazz and retry.
        context.startService(draftIntent(context, DraftUploadService.class, draft, new Intent()).putExtra("retry", retry));
    }

    /** The intent that starts the service with the draft, beside the extras it already holds. */
    static Intent draftIntent(Context context, Class<?> service, Draft draft, Intent intent) {
        // Points the given intent at the service and keeps its extras; a "draft" or "clazz"
        // already there is replaced.
        return intent.setClass(context, service).putExtra("draft", DraftJsonUtils.toJson(draft))
                .putExtra("clazz", draft.getClass().getName());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DraftUploadThread(this, intent, startId).start();
        // Not sticky: a service killed mid-upload is not restarted by the system.
        return START_NOT_STICKY;
    }

    /**
     * Runs the task on the calling thread and returns only when it does.
     */
    void uploadDraft(Draft draft, boolean retry) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        new DraftUploadTask(app.getZhiyueModel(), draft, this, app.getDraftManager(),
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE), retry, app.getSystemManagers()).runUpload();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
