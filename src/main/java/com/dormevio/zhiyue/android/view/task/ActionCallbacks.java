package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

/**
 * A query run off the main thread. The callback's onBegin runs first on the main thread; the
 * query then fills the result holder in the background, and the callback's handle gets the
 * exception (or null) and the result back on the main thread.
 */
public abstract class ActionCallbacks<T> {
    public interface ActionCallback<R> {
        void onBegin();

        void handle(Exception e, R result, int extra);
    }

    public class ResultHolder {
        /**
         * Stays null unless query sets it.
         */
        public T result;
    }

    private ActionCallback callback;

    public ActionCallbacks<T> setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    protected abstract void query(ResultHolder holder) throws Exception;

    public void execute() {
        // Each call starts a new task with its own holder, so one instance can run again; all runs
        // share the callback.
        new QueryTask().execute();
    }

    private final class QueryTask extends AsyncTask<Void, Void, Exception> {
        final ResultHolder holder = new ResultHolder();

        @Override
        protected void onPreExecute() {
            // With no callback the query still runs; its result goes nowhere.
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        protected Exception doInBackground(Void... voids) {
            try {
                query(holder);
                return null;
            } catch (Exception e) {
                // Returned, not thrown, so the failure reaches handle on the main thread; result
                // keeps whatever query set before it failed.
                return e;
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onPostExecute(Exception e) {
            if (callback != null) {
                // extra is always 0 from here.
                callback.handle(e, holder.result, 0);
            }
        }
    }
}
