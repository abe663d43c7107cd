package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK: hears an upload's progress (0 to 1). */
public interface PLUploadProgressListener {
    void onUploadProgress(String key, double percent);
}
