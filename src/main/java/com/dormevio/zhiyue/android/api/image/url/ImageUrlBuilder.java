package com.dormevio.zhiyue.android.api.image.url;

/** The address of an image of the backend at a given size. */
public class ImageUrlBuilder {
    /** The image's address (its id is its URL) asking for width x height pixels. */
    public static String getImageUrl(String imageId, int width, int height) {
        // A null id throws. Given "a?x=1" at 100x50, the result is "a?x=1&w=100&h=50".
        return imageId + (imageId.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
