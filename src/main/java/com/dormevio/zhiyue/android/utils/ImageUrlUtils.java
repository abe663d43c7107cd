package com.dormevio.zhiyue.android.utils;

/** Image addresses in article pages. */
public class ImageUrlUtils {
    /**
     * The key of an image source: its file name, without the query. An image's web address and
     * the file it is downloaded to (named by this key) give the same key.
     */
    public static String getSrcKey(String src) {
        int query = src.indexOf('?');
        String path = query < 0 ? src : src.substring(0, query);
        // Without a slash the whole path is kept: "a/b.jpg?w=1" and "b.jpg" both give "b.jpg".
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
