package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Loads the app's clips off the main thread and hands them, or the failure, to its listener.
 * LOCAL_FIRST answers with the clips that the model holds, when it holds some and no refresh is
 * asked for; otherwise they come from the server.
 */
public class ClipMetaListTask extends AsyncTask<Void, Void, ClipMetaList> {
    public interface ClipMetaListListener {
        void onClipMetaListLoaded(Exception e, ClipMetaList clipMetaList);
    }

    final ZhiyueModel zhiyueModel;
    final DataSource.LoadOrder loadOrder;
    final String appId;
    final String deviceId;
    final boolean refresh;
    ClipMetaListListener listener;
    Exception error;

    public ClipMetaListTask(ZhiyueModel zhiyueModel, DataSource.LoadOrder loadOrder, String appId, String deviceId, boolean refresh) {
        this.zhiyueModel = zhiyueModel;
        this.loadOrder = loadOrder;
        this.appId = appId;
        this.deviceId = deviceId;
        this.refresh = refresh;
    }

    public ClipMetaListTask setListener(ClipMetaListListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected ClipMetaList doInBackground(Void... voids) {
        // Read first, even when the server is asked anyway.
        ClipMetaList clips = zhiyueModel.getAppClips();
        // All three must hold; any other load order, or a refresh, always goes to the server, even
        // with clips held.
        if (loadOrder == DataSource.LoadOrder.LOCAL_FIRST && !refresh && clips != null) {
            return clips;
        }
        try {
            return zhiyueModel.loadAppClips(appId, deviceId);
        } catch (Exception e) {
            // Kept for onPostExecute, which then hands the listener the error and null clips.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ClipMetaList clips) {
        // With no listener the loaded clips are dropped.
        if (listener != null) {
            listener.onClipMetaListLoaded(error, clips);
        }
    }
}
