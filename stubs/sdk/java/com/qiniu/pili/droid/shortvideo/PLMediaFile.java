package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;

/** Stand-in for the Qiniu short-video SDK's media probe: reads a video's metadata through Android's retriever. */
public class PLMediaFile {
    final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public PLMediaFile(String path) {
        try {
            retriever.setDataSource(path);
        } catch (RuntimeException e) {
            // unreadable: every value reads 0
        }
    }

    public int getVideoWidth() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getVideoHeight() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getVideoRotation() {
        return read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /** Bits per second. */
    public int getVideoBitrate() {
        return read(MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }

    public void release() {
        try {
            retriever.release();
        } catch (Exception e) {
            // already released
        }
    }

    private int read(int key) {
        try {
            return Integer.parseInt(retriever.extractMetadata(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
