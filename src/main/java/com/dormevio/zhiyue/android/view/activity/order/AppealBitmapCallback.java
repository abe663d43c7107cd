/*
 * Image-load callback that keeps the appeal activity it was built for; its onImageLoaded body is
 * empty, so a finished load changes nothing on screen.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil;

/**
 * 位图回调类
 */
class AppealBitmapCallback extends ImageLoaderUtil.ImageLoadTask.ImageLoadCallback {
    final OrderCustomerAppealActivity activity;

    AppealBitmapCallback(OrderCustomerAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageLoaderUtil.ImageLoadTask imgLoader,
                  Bitmap bitmap) {

    }
}
