package com.dormevio.zhiyue.android.model.meta.clip;

/** A clip (a channel of the app); isVideoClip is 1 when its posts may carry a video. */
public class ClipMeta {
    String id;
    String name;
    int isVideoClip;

    public String getId() {
        return id;
    }

    public int getIsVideoClip() {
        return isVideoClip;
    }
}
