/*
 * Runs a contribution upload through a Callback while mirroring it in the draft box and the
 * notification bar. The constructor builds a DraftUploadTask only for its showNotification,
 * handing it the model, draft and managers. onPreExecute logs a retry, saves the draft when
 * keepDraft is set, and shows the starting notification unless silent. onPostExecute logs the
 * outcome, stores a failure reason on the draft, updates its saved status and the notification,
 * and finally calls onPostFinished.
 */
package com.dormevio.zhiyue.android.view.task;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.DraftUploadTask;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.analytics.EventTracker;

import org.apache.http.HttpException;

/**
 * Posts a contribution in the background through its callback, as the draft box uploads a draft:
 * the upload notification follows it (unless silent) and, when it is kept, the draft stays in the
 * draft box until it is posted (a failed one stays with its reason).
 */
public class PostTask extends AsyncTask<Void, Void, ActionMessage> {
    public interface Callback {
        ActionMessage post() throws HttpException, ApiException;

        void onPostFinished(boolean success, ActionMessage message);
    }

    final TougaoDraft draft;
    final Context context;
    final DraftManager draftManager;
    final NotificationManager notificationManager;
    final boolean retry;
    final boolean silent;
    final boolean keepDraft;
    final DraftUploadTask notifier;
    final Callback callback;

    public PostTask(ZhiyueModel zhiyueModel, TougaoDraft draft, Context context, DraftManager draftManager,
                    NotificationManager notificationManager, boolean retry, boolean silent, boolean keepDraft,
                    SystemManagers systemManagers, Callback callback) {
        this.draft = draft;
        this.context = context;
        this.draftManager = draftManager;
        this.notificationManager = notificationManager;
        this.retry = retry;
        this.silent = silent;
        this.keepDraft = keepDraft;
        this.callback = callback;
        notifier = new DraftUploadTask(zhiyueModel, draft, context, draftManager, notificationManager, retry, systemManagers);
    }

    @Override
    protected void onPreExecute() {
        if (retry) {
            EventTracker.logDraftRetry(context, draft.viewPostText());
        }
        if (keepDraft) {
            draftManager.saveDraft(draft);
        }
        if (!silent) {
            // Clears any notification under this fixed tag and id before the starting one, state
            // 1, is shown.
            notificationManager.cancel("10001", 10001);
            notifier.showNotification(draft, 1, "");
        }
    }

    @Override
    protected ActionMessage doInBackground(Void... voids) {
        try {
            ActionMessage message = callback.post();
            // A null answer from post() becomes a -1 failure with a fixed message, so
            // onPostExecute has a message to read.
            return message != null ? message : new ActionMessage(-1, "上传结果返回为空");
        } catch (HttpException | ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        boolean success = message.getCode() == 0;
        if (success) {
            EventTracker.logDraftSuccess(context, draft.viewPostText());
        } else {
            // The server's message is kept on the draft as its reason before it is logged, so a
            // saved draft carries why it failed.
            draft.setReason(message.getMessage());
            EventTracker.logDraftFailed(context, draft.getReason());
        }
        if (keepDraft) {
            // Status 2 follows success and 3 failure, the same numbers the notification gets
            // below. It runs only when keepDraft is set, which is also when the draft was saved in
            // onPreExecute.
            draftManager.updateUploadStatus(draft, success ? 2 : 3);
        }
        if (!silent) {
            notifier.showNotification(draft, success ? 2 : 3, message.getExtra());
        }
        callback.onPostFinished(success, message);
    }
}
