/*
 * Fetches the AppResource for the application's app id through its ZhiyueModel in the background.
 * Any exception is kept and passed to the callback with a null resource. setCallback returns the
 * task so it can be chained before execute().
 */
package com.dormevio.zhiyue.android.view.tasks;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Loads the app's home resources off the main thread and hands them, or the failure, to the callback. */
public class AppResourceLoadTask extends AsyncTask<Void, Void, AppResource> {
    final ZhiyueApplication application;
    ActionCallbacks.ActionCallback<AppResource> callback;
    Exception error;

    public AppResourceLoadTask(ZhiyueApplication application) {
        this.application = application;
    }

    public AppResourceLoadTask setCallback(ActionCallbacks.ActionCallback<AppResource> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected AppResource doInBackground(Void... voids) {
        try {
            return application.getZhiyueModel().loadAppResource(application.getAppId());
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(AppResource resource) {
        // With no callback set, the result is dropped; the trailing 0 is passed unchanged on every
        // call.
        if (callback != null) {
            callback.handle(error, resource, 0);
        }
    }
}
