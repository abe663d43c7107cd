package com.dormevio.zhiyue.android.api.model.meta;

/** A video of an article; image is its cover. */
public class VideoBvo {
    /**
     * This is the only field read from a video: its cover image.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
