package com.dormevio.zhiyue.android.view.activity.launcher;

import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/** The image viewer: the images of the intent's urls, from the one at its position. */
public class ImageViewerActivity extends FrameActivity {
    public static final String EXTRA_URLS = "urls";
    /**
     * Index, within the urls list, of the image shown first.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SHARE = "share";
}
