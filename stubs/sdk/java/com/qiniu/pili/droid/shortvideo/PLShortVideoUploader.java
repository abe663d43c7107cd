package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import org.json.JSONObject;

/**
 * Stand-in for the Qiniu short-video SDK's uploader: it sends the file, under the key and with
 * the token, to the file store, which the app's backend stands in for, on a worker thread, and
 * reports the stored key (or the refusal) on the main thread.
 */
public class PLShortVideoUploader {
    PLUploadProgressListener progressListener;
    PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(final String file, final String key, final String token) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                String error = null;
                try {
                    String stored = ZhiyueApplication.getInstance().getApi().uploadFile(file, key, token).getKey();
                    // The hash is left empty, unlike a Qiniu upload, whose answer carries the
                    // stored file's hash.
                    response = new JSONObject().put("key", stored).put("hash", "");
                } catch (Exception e) {
                    error = e.getMessage();
                }
                final JSONObject done = response;
                final String failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done != null) {
                            if (progressListener != null) {
                                progressListener.onUploadProgress(key, 1.0);
                            }
                            resultListener.onUploadVideoSuccess(done);
                        } else {
                            resultListener.onUploadVideoFailed(-1, failure);
                        }
                    }
                });
            }
        }).start();
    }
}
