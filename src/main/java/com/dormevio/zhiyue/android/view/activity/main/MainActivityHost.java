package com.dormevio.zhiyue.android.view.activity.main;

/** The home screen that hosts the feed and the region search; it knows the clip it shows. */
public interface MainActivityHost {
    /**
     * The clip whose content the home shows and where its posts go.
     */
    String getClipId();
}
