package com.dormevio.zhiyue.android.model.meta.image;

/** What an upload to the file store needs: the name to store under and a token, each valid for some seconds. */
public class QiniuMeta {
    String targetName;
    String token;
    /**
     * Both lifetimes are in seconds, not milliseconds.
     */
    long expireSeconds;
    /**
     * The video fields are a second name, token and lifetime, used for a video file beside the
     * picture's.
     */
    String videoTargetName;
    String videoToken;
    long videoExpireSeconds;

    public String getTargetName() {
        return targetName;
    }

    public String getToken() {
        return token;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public String getVideoTargetName() {
        return videoTargetName;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public long getVideoExpireSeconds() {
        return videoExpireSeconds;
    }
}
