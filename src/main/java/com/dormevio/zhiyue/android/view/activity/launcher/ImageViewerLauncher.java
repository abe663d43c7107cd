/*
 * Opens the image viewer on one article's images, starting at a given position.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.ArrayList;

/** Opens an article's images, from the one at the given position. */
public class ImageViewerLauncher {
    public static void start(Activity activity, Article article, int position, boolean canShare) {
        // The urls are copied into a new ArrayList because putStringArrayListExtra takes only an
        // ArrayList. The article and its content must be non-null. The position is passed as is,
        // with no check against the list's size.
        activity.startActivity(new Intent(activity, ImageViewerActivity.class)
                .putStringArrayListExtra(ImageViewerActivity.EXTRA_URLS,
                        new ArrayList<String>(article.getContent().getImageUrls()))
                .putExtra(ImageViewerActivity.EXTRA_POSITION, position)
                .putExtra(ImageViewerActivity.EXTRA_SHARE, canShare));
    }
}
