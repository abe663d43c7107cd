package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Runs an upload that answers with an action message: the callback uploads in the background, then
 * hears on the main thread whether it went through (code 0). A failed request counts as a message
 * with code -1 and the failure's text.
 */
public class ActionMessageTask extends ActionCallbacks<ActionMessage> implements ActionCallbacks.ActionCallback<ActionMessage> {
    public interface UploadCallback {
        void onUploadResult(boolean ok, ActionMessage actionMessage);

        ActionMessage uploadInBackground() throws HttpException, ApiException;
    }

    final UploadCallback callback;

    public ActionMessageTask(UploadCallback callback) {
        this.callback = callback;
        // The task is its own callback, so handle below gets every run's outcome.
        setCallback(this);
    }

    @Override
    protected void query(ResultHolder holder) throws Exception {
        // Runs on the background thread; handle then runs on the main thread.
        holder.result = callback.uploadInBackground();
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int extra) {
        if (e != null) {
            // A failure replaces any result; its text can be null.
            result = new ActionMessage(-1, e.getMessage());
        }
        // Only code 0 counts as ok; a null result with no exception counts as failed and passes
        // null on.
        callback.onUploadResult(result != null && result.getCode() == 0, result);
    }
}
