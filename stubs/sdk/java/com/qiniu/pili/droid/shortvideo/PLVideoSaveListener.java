package com.qiniu.pili.droid.shortvideo;

/** Stand-in for the Qiniu short-video SDK: hears how a transcode went. */
public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String path);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percent);

    void onSaveVideoFailed(int errorCode);
}
