/*
 * Saves the images at a list of URLs into one folder and reports each one to a callback on the
 * main thread once it is done. download works in whichever thread calls it and skips files that
 * are already there. fetch writes the body to a sibling ".part" file and renames it only after a
 * full HTTP 200 response, so the final name never points at half a file.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.utils.ImageUrlUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads an article's images into a folder, each to a file named by the key of its address
 * (ImageUrlUtils.getSrcKey); a file that is already there is not downloaded again.
 */
class ArticleImageDownloader {
    interface Callback {
        void onDownloaded(boolean success, String url, File file);
    }

    final File dir;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread calls download.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    ArticleImageDownloader(File dir) {
        this.dir = dir;
    }

    /** Downloads in the calling thread, one image after another; each result comes on the main thread. */
    void download(List<String> urls, final Callback callback) {
        for (final String url : urls) {
            final File file = new File(dir, ImageUrlUtils.getSrcKey(url));
            // An existing file counts as success, and the OR skips fetch, so no request is made
            // for it.
            final boolean success = file.exists() || fetch(url, file);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDownloaded(success, url, file);
                }
            });
        }
    }

    static boolean fetch(String url, File file) {
        // A key "abc" is written first as "abc.part" in the same folder.
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; each chunk holds at
                    // most 8192 bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
            // A failed rename returns false and is reported as a failed download.
            return part.renameTo(file);
        } catch (Exception e) {
            Logger.e("ArticleImageDownloader", "cannot download " + url, e);
            // Any exception, including a failed connect or write, deletes the partial file; a
            // non-200 reply returns earlier, before any file is opened.
            part.delete();
            return false;
        }
    }
}
