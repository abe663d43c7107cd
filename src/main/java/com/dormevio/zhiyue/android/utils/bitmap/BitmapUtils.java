package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.BitmapFactory;

public class BitmapUtils {
    /** The picture file's size (outWidth, outHeight) without decoding it; null when it is no picture. */
    public static BitmapFactory.Options getBitmapOptions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read. decodeFile returns no bitmap, but outWidth and outHeight are
        // filled in, as -1 on failure.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? options : null;
    }
}
