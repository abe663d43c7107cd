/*
 * Forwards the video upload's events to the uploader's listener, reading and writing
 * VideoDraftUploader's fields directly.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;

/** Hands the video's upload on: its key and cover become the post's video markup. */
class VideoUploadCallback implements QiniuUploadManager.OnVideoUploadListener {
    final VideoDraftUploader uploader;

    VideoUploadCallback(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void success(String key) {
        // The key is stored on the uploader even when no listener is set.
        uploader.videoPath = key;
        if (uploader.listener != null) {
            // uploader.imageId is read at this moment, so it must already hold the cover's id. For
            // key k1 and id i9, this sends "[video=k1,img=i9]\n".
            uploader.listener.onVideoInfo(uploader.imageId, "[video=" + key + ",img=" + uploader.imageId + "]\n");
        }
    }

    @Override
    public void failed(String err) {
        // Without a listener, failures and progress updates are dropped.
        if (uploader.listener != null) {
            uploader.listener.fail(err);
        }
    }

    @Override
    public void progress(String key, double percent) {
        if (uploader.listener != null) {
            uploader.listener.progress(key, percent);
        }
    }
}
