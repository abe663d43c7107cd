package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.image.ImageDisplayOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

/** Loads images from the backend's URLs into views, through Glide. */
public class ImageLoader {
    final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void displayImage(String url, ImageView imageView) {
        // SOURCE keeps the downloaded original on disk, not the resized result, so one file serves
        // every size.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /** Loads the image at the size into the view, then tells the callback (see ImageLoadTask). */
    public void loadImage(String url, int width, int height, ImageView imageView,
                          ImageLoaderUtil.ImageLoadTask.ImageLoadCallback callback) {
        // This goes through ImageLoadTask rather than Glide directly; the callback hears from that
        // task.
        new ImageLoaderUtil.ImageLoadTask(context, url, width, height, imageView, callback).execute();
    }

    public void displayImage(String url, ImageView imageView, ImageDisplayOptions options) {
        // The placeholder doubles as the error image, and options must not be null.
        Glide.with(context).load(url).placeholder(options.getPlaceholder()).error(options.getPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /** A URL, or "drawable://" and a drawable's id for one of the app's own images. */
    public void displayImageUri(String uri, ImageView imageView, ImageDisplayOptions options) {
        // uri must not be null.
        if (uri.startsWith("drawable://")) {
            imageView.setImageResource(Integer.parseInt(uri.substring("drawable://".length())));
        } else {
            displayImage(uri, imageView, options);
        }
    }

    /**
     * Avatars and logos load like any image with options. Ad logos get no placeholder.
     */
    public void displayAvatar(String url, ImageView imageView, ImageDisplayOptions options) {
        displayImage(url, imageView, options);
    }

    public void displayLogo(String url, ImageView imageView, ImageDisplayOptions options) {
        displayImage(url, imageView, options);
    }

    public void displayAdLogo(String url, ImageView imageView) {
        displayImage(url, imageView);
    }

    /** The image decoded at width x height pixels. */
    public void displayScaledImage(ImageView imageView, String url, int width, int height) {
        // override is in pixels, not dp.
        Glide.with(context).load(url).override(width, height).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /** A video's cover at width x height pixels; the listener (null for none) hears how it loaded. */
    public void displayVideoCover(ImageView imageView, String url, int width, int height,
                                  RequestListener<String, GlideDrawable> listener, ImageDisplayOptions options) {
        // A null listener is allowed, but options must not be null. Its placeholder shows while
        // loading only, not on error.
        Glide.with(context).load(url).override(width, height).placeholder(options.getPlaceholder())
                .listener(listener).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
