package com.dormevio.zhiyue.android.service.draft;

/** One draft's upload, run on the service's worker thread. */
public abstract class DraftTask {
    /**
     * Called on the worker thread, so it may block until the upload ends.
     */
    public abstract void runUpload();
}
