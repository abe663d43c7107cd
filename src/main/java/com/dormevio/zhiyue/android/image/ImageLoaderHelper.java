package com.dormevio.zhiyue.android.image;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.utils.image.ImageDisplayOptions;

/** The app's image loader and its display options for pictures and avatars. */
public class ImageLoaderHelper {
    /**
     * Both option sets are built once and shared by every caller.
     */
    private static final ImageDisplayOptions DEFAULT_OPTIONS = new ImageDisplayOptions(R.drawable.feed_image_placeholder);
    private static final ImageDisplayOptions AVATAR_OPTIONS = new ImageDisplayOptions(R.drawable.avatar_placeholder);

    /**
     * screenWidth is read once, when Config is first loaded. Later rotations or size changes do
     * not update it.
     */
    public static class Config {
        /** In pixels, read when the class is first used. */
        public static int screenWidth = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
    }

    public static ImageLoader getImageLoader() {
        // This needs ZhiyueApplication's instance, so it cannot be called before the application
        // exists.
        return ZhiyueApplication.getInstance().getImageLoader();
    }

    public static ImageDisplayOptions getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }

    public static ImageDisplayOptions getAvatarOptions() {
        return AVATAR_OPTIONS;
    }
}
