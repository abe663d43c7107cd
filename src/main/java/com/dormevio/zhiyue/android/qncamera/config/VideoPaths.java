package com.dormevio.zhiyue.android.qncamera.config;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/** Where videos made on the device are written. */
public class VideoPaths {
    /**
     * Set once, when the class loads, so the application instance must exist by then.
     */
    public static final String VIDEO_DIR = ZhiyueApplication.getInstance().getCacheDir() + "/video/";
}
