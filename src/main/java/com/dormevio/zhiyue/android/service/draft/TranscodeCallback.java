/*
 * Listens to the transcoder started by VideoDraftUploader. On success it points the draft at the
 * transcoded file and continues with the thumbnail; on failure it reports to the listener and
 * queues the error display on the uploader's handler. Cancel and progress events are ignored.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class TranscodeCallback implements PLVideoSaveListener {

    final VideoDraftUploader uploader;

    TranscodeCallback(VideoDraftUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSaveVideoSuccess(String path) {
        uploader.image.setVideoPath(path);
        
        // Size and rotation are read again because the transcoded file can differ from the
        // original values that transcodeVideo stored.
        PLMediaFile movieInfo = new PLMediaFile(path);
        int width = movieInfo.getVideoWidth();
        int height = movieInfo.getVideoHeight();
        int rotation = movieInfo.getVideoRotation();
        movieInfo.release();
        
        uploader.image.setWidth(width);
        uploader.image.setHeight(height);
        uploader.image.setRotate(rotation);
        
        uploader.uploadThumbnail();
    }
    
    @Override
    public void onSaveVideoCanceled() {}

    @Override
    public void onProgressUpdate(float f) {}

    @Override
    public void onSaveVideoFailed(int errorCode) {
        if (uploader.listener != null) {
            uploader.listener.fail("");
        }
        uploader.handler.post(new ShowTranscodeErrorRunnable(TranscodeCallback.this, errorCode));
    }

}
