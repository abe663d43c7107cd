package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Loads images from the backend's URLs into views, through Glide. */
public class ImageLoader {
    final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /** Loads the image at the size into the view, then tells the callback (see ImageLoadTask). */
    public void loadImage(String url, int width, int height, ImageView imageView,
                          ImageLoaderUtil.ImageLoadTask.ImageLoadCallback callback) {
        new ImageLoaderUtil.ImageLoadTask(context, url, width, height, imageView, callback).execute();
    }
}
