package com.dormevio.zhiyue.android.qncamera.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes a picture file; null when it can't be read. */
public class BitmapDecoder {
    final String path;

    public BitmapDecoder(String path) {
        this.path = path;
    }

    public Bitmap decode() {
        // decodeFile also answers null for a missing or undecodable file.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
