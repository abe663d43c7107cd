package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil.ImageLoadTask;

/**
 * Image load callback for an order item row whose onImageLoaded does nothing, so a finished load,
 * with or without a bitmap, triggers no further work.
 */
class NoOpListImageCallback extends ImageLoadTask.ImageLoadCallback {

    final OrderPlacedListActivity.OrderListAdapter.OrderItemHolder holder;

    NoOpListImageCallback(OrderPlacedListActivity.OrderListAdapter.OrderItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageLoadTask task, Bitmap bitmap) {
    }

}
