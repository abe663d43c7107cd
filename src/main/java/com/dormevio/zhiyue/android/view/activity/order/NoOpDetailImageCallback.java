/*
 * Image load callback for an order card row whose onImageLoaded does nothing, so a finished load,
 * with or without a bitmap, triggers no further work.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil.ImageLoadTask;

class NoOpDetailImageCallback extends ImageLoadTask.ImageLoadCallback {

    final OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder;

    NoOpDetailImageCallback(OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageLoadTask task, Bitmap bitmap) {
    }

}
