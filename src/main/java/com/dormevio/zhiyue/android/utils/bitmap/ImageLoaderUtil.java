package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.TimeUnit;

/** Image loads that hand the bitmap back to a callback, and the bracket around binding a list row. */
public class ImageLoaderUtil {
    /** Holds back the image loads of the row's screen while the row is bound (see afterBind). */
    public static void beforeBind(View view) {
        // Pausing applies to every load of the view's context, not only this row's, so each
        // beforeBind needs its afterBind or the screen's images stay held back.
        Glide.with(view.getContext()).pauseRequests();
    }

    /** Lets the loads held back since beforeBind run, the row's own among them. */
    public static void afterBind(View view) {
        Glide.with(view.getContext()).resumeRequests();
    }

    /**
     * Fetches one image at the given size in the background, then shows it in the view and hands
     * it to the callback; a blank url or a failed fetch hands on null.
     */
    public static class ImageLoadTask extends BackgroundTask<Void, Void, Bitmap> {
        /** Told when the load has ended; the bitmap is null when there is none. */
        public static class ImageLoadCallback {
            public void onImageLoaded(ImageLoadTask task, Bitmap bitmap) {
            }
        }

        final Context context;
        final String url;
        final int width;
        final int height;
        final ImageView imageView;
        final ImageLoadCallback callback;

        public ImageLoadTask(Context context, String url, int width, int height, ImageView imageView,
                             ImageLoadCallback callback) {
            this.context = context;
            this.url = url;
            this.width = width;
            this.height = height;
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            if (StringUtils.isBlank(url)) {
                return null;
            }
            try {
                // This waits on the background thread for up to 30 seconds; a timeout throws and,
                // like any other failure, ends in null.
                return Glide.with(context).load(url).asBitmap().into(width, height).get(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger.e("ImageLoadTask", "cannot load " + url, e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves the view as it was, but the callback is still told.
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            if (callback != null) {
                callback.onImageLoaded(this, bitmap);
            }
        }
    }
}
