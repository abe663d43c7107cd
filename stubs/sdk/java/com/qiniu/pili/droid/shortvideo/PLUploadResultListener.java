package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

/** Stand-in for the Qiniu short-video SDK: hears how an upload ended ("key" and "hash" on success). */
public interface PLUploadResultListener {
    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int code, String response);
}
