/*
 * Shows a transcoding error for the given code using the uploader's context. TranscodeCallback
 * posts it to the uploader's handler, so the display runs on that handler's thread.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.view.activity.video.TranscodeErrorHelper;

class ShowTranscodeErrorRunnable implements Runnable {
    
    final TranscodeCallback callback;
    final int errorCode;
    
    ShowTranscodeErrorRunnable(TranscodeCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        TranscodeErrorHelper.showError(callback.uploader.context, errorCode);
    }

}
