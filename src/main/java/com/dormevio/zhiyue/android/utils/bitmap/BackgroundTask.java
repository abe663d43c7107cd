package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.AsyncTask;

/** Work done off the main thread, with its result handed back on it. */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
