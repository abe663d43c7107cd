package com.dormevio.zhiyue.android.utils.image;

/** How an image is shown: the drawable shown while it loads or when it can't be loaded. */
public class ImageDisplayOptions {
    /**
     * A drawable resource id, fixed for the object's life.
     */
    final int placeholder;

    public ImageDisplayOptions(int placeholder) {
        this.placeholder = placeholder;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
