/*
 * Wraps an Action's submit call in an AsyncTask. An HttpException or ApiException becomes a
 * message with code -1 and the exception's text. onPostExecute picks onSuccess or onFailure by
 * that code before calling onSubmitFinished.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import org.apache.http.HttpException;

/**
 * Submits a post in the background. The listener hears the start (on the main thread), then the
 * success (code 0) or the failure; the action then hears that it is finished.
 */
public class PostArticleTask extends AsyncTask<Void, Void, ActionMessage> {
    public interface Action {
        ActionMessage submit() throws HttpException, ApiException;

        void onSubmitFinished(boolean success, ActionMessage message);
    }

    public interface Listener {
        void onStart();

        void onSuccess(ActionMessage message);

        void onFailure(ActionMessage message);
    }

    final Action action;
    final Listener listener;

    public PostArticleTask(Action action, Listener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected ActionMessage doInBackground(Void... voids) {
        try {
            return action.submit();
        } catch (HttpException | ApiException e) {
            return new ActionMessage(-1, e.getMessage());
        }
    }

    @Override
    protected void onPostExecute(ActionMessage message) {
        // Only code 0 counts as success; -1 from a caught exception and any other server code both
        // go to onFailure.
        boolean success = message.getCode() == 0;
        if (success) {
            listener.onSuccess(message);
        } else {
            listener.onFailure(message);
        }
        // Runs after the listener on both paths, so the action hears the outcome last.
        action.onSubmitFinished(success, message);
    }
}
