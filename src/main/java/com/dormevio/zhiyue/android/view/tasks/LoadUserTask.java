/*
 * Reaches the ZhiyueModel through the activity's application, which must be a ZhiyueApplication
 * for the cast to hold, and calls loadUser in the background. An exception is stored and handed on
 * with a null user. setCallback returns the task for chaining before execute().
 */
package com.dormevio.zhiyue.android.view.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Loads the signed-in (or anonymous) user off the main thread and hands it, or the failure, to the callback. */
public class LoadUserTask extends AsyncTask<Void, Void, User> {
    final Activity activity;
    ActionCallbacks.ActionCallback<User> callback;
    Exception error;

    public LoadUserTask(Activity activity) {
        this.activity = activity;
    }

    public LoadUserTask setCallback(ActionCallbacks.ActionCallback<User> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected User doInBackground(Void... voids) {
        try {
            return ((ZhiyueApplication) activity.getApplication()).getZhiyueModel().loadUser();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        // Nothing happens when no callback was set.
        if (callback != null) {
            callback.handle(error, user, 0);
        }
    }
}
