/*
 * Receives the result of CoverUploadTask and moves the video upload forward. A cover upload
 * answered with code 0 starts uploader.uploadVideo; an exception or any other code is reported to
 * the uploader's listener when one is set.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class CoverUploadCallback implements ActionCallbacks.ActionCallback {

    final VideoDraftUploader uploader;

    CoverUploadCallback(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void handle(Exception e, Object result, int extra) {
        // The cast expects the task to deliver an ActionMessage.
        handleResult(e, (ActionMessage) result, extra);
    }

    @Override
    public void onBegin() {
    }

    public void handleResult(Exception e, ActionMessage result, int extra) {
        if(e != null && uploader.listener != null){
            uploader.listener.fail(e.getMessage());
        }else if(result != null && result.getCode() == 0){
            uploader.uploadVideo();
        }else if(uploader.listener != null){
            uploader.listener.fail("封面上传失败");
        }
    }

}
