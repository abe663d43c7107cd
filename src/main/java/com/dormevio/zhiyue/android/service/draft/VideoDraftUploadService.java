package com.dormevio.zhiyue.android.service.draft;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.DraftJsonParser;
import com.dormevio.zhiyue.android.api.parser.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;

/**
 * Posts a draft that may carry a video: the start intent's "type" ("Subject", "SecondHand",
 * "Help", "Article") chooses the upload, its other extras say where the post goes. The upload
 * stops the service when it is done; isUploading is true meanwhile.
 */
public class VideoDraftUploadService extends Service {
    /**
     * Static and shared by every start: set on each start, cleared by stopService and onDestroy.
     */
    public static boolean isUploading;

    public static void startUpload(Context context, Draft draft, Intent intent, boolean uploadNow) {
        // Keeps the caller's extras, such as type, and adds the draft and uploadNow.
        context.startService(DraftUploadService.draftIntent(context, VideoDraftUploadService.class, draft, intent)
                .putExtra("uploadNow", uploadNow));
    }

    public static void stopService(Context context) {
        isUploading = false;
        context.stopService(new Intent(context, VideoDraftUploadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isUploading = true;
        // Stays null when the JSON or its class can't be read.
        Draft draft = null;
        try {
            draft = (Draft) new DraftJsonParser(new JsonUtils()).parse(intent.getStringExtra("draft"),
                    Class.forName(intent.getStringExtra("clazz")));
        } catch (DataParserException | ClassNotFoundException e) {
            // no draft: the dispatcher stops the service
        }
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        new DraftUploadDispatcher(app.getZhiyueModel(), draft, this, app.getDraftManager(),
                intent.getBooleanExtra("uploadNow", true), app.getSystemManagers(), intent).checkNetworkAndUpload();
        // Not sticky, so the system never restarts this with a null intent; the intent read above
        // always comes from a start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isUploading = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
