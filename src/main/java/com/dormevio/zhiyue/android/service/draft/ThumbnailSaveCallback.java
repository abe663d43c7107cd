/*
 * Continues the video upload once the cover thumbnail is written. A saved path goes to
 * uploadCoverImage; a failure reports an empty message to the listener and shows a toast.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.utils.ToastUtils;

class ThumbnailSaveCallback implements VideoDraftUploader.ThumbnailCallback {

    final VideoDraftUploader uploader;

    ThumbnailSaveCallback(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void success(String path) {
        uploader.uploadCoverImage(path);
    }

    @Override
    public void fail() {
        if (uploader.listener != null) {
            uploader.listener.fail("");
        }
        ToastUtils.show(uploader.context, "封面保存失败");
    }
}
