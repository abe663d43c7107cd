/*
 * Runs as an AsyncTask: onPreExecute tells the callback that loading begins, doInBackground asks
 * the model for the user with the given id, and onPostExecute hands the stored error and the user
 * back on the main thread. The callback must be set before execute, as both main-thread steps read
 * it.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;

/** Looks a recommended user up on the backend, off the main thread, and hands them to the callback. */
public class HotRecommendUserLoader extends AsyncTask<Void, Void, User> {
    public interface UserLoadCallback {
        void handle(Exception e, User user);

        void onBeginLoad();
    }

    final ZhiyueModel zhiyueModel;
    final String userId;
    UserLoadCallback callback;
    Exception error;

    public HotRecommendUserLoader(ZhiyueModel zhiyueModel, String userId) {
        this.zhiyueModel = zhiyueModel;
        this.userId = userId;
    }

    public HotRecommendUserLoader setCallback(UserLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        // With no callback the lookup still runs, but nothing hears of it.
        if (callback != null) {
            callback.onBeginLoad();
        }
    }

    @Override
    protected User doInBackground(Void... voids) {
        try {
            return zhiyueModel.getUser(userId);
        } catch (Exception e) {
            // The exception is kept for onPostExecute, and the user comes back null.
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (callback != null) {
            callback.handle(error, user);
        }
    }
}
