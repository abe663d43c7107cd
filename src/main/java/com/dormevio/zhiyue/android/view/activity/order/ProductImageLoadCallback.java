/*
 * Hides the loading indicator in a product row once its image has loaded; the task and bitmap
 * passed in are not read here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil;

class ProductImageLoadCallback extends ImageLoaderUtil.ImageLoadTask.ImageLoadCallback {
    /**
     * Row holder whose view contains the indicator.
     */
    final ProductItemHolder holder;

    ProductImageLoadCallback(ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageLoaderUtil.ImageLoadTask task, Bitmap bitmap) {
        // holder.view must contain progress_bar.
        this.holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
