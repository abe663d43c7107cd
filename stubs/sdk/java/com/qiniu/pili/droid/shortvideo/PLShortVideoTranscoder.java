package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Qiniu short-video SDK's transcoder. Video encoding is not rebuilt: the source
 * is written to the destination as it is, and the listener hears of it on the main thread.
 */
public class PLShortVideoTranscoder {
    final String src;
    final String dst;

    public PLShortVideoTranscoder(Context context, String src, String dst) {
        this.src = src;
        this.dst = dst;
    }

    /** False when the source can't be read, so nothing starts. */
    public boolean transcode(int width, int height, int bitrate, int rotation, boolean reverse,
                             final PLVideoSaveListener listener) {
        if (src == null || !new File(src).isFile()) {
            return false;
        }
        // Size, bitrate, rotation and reverse are ignored here, unlike the SDK, which encodes the
        // output to them.
        boolean copied;
        try {
            new File(dst).getParentFile().mkdirs();
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            copied = true;
        } catch (IOException e) {
            copied = false;
        }
        final boolean success = copied;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(dst);
                } else {
                    listener.onSaveVideoFailed(-1);
                }
            }
        });
        return true;
    }
}
