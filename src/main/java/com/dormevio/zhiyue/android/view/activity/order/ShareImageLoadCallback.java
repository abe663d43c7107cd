/*
 * Opens the share dialog once ShareOrderClickListener's image load finishes, using the loaded
 * bitmap. The dialog's text fields come from the order's data map under the keys shareText,
 * shareDesc, shareName, shareCode and shareUrl, each cast to String. The application object is
 * passed as a ZhiyueApplication.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoaderUtil.ImageLoadTask;
import com.dormevio.zhiyue.android.view.widget.ConfirmDialog;

class ShareImageLoadCallback extends ImageLoadTask.ImageLoadCallback {

    final ShareOrderClickListener shareClickListener;

    ShareImageLoadCallback(ShareOrderClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void onImageLoaded(ImageLoadTask task, Bitmap bitmap) {
        // fall back to the app icon when no product image was loaded
        if (bitmap == null) {
            // The cast assumes the launcher drawable is a BitmapDrawable; any other drawable type
            // would throw ClassCastException.
            bitmap = ((BitmapDrawable) shareClickListener.holder.adapter.listActivity.getActivity()
                    .getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        // A data value that is not a String would throw ClassCastException here, while a missing
        // key simply passes null to the dialog.
        ConfirmDialog.showShareDialog(((ZhiyueApplication) shareClickListener.holder.adapter.listActivity.getActivity().getApplication()),
                shareClickListener.holder.adapter.listActivity.getActivity(),
                shareClickListener.holder.adapter.listActivity.getLayoutInflater(),
                shareClickListener.holder.adapter.listActivity.getActivity().getString(R.string.title_share_group_dialog),
                (String) shareClickListener.orderMeta.getData().get("shareText"),
                (String) shareClickListener.orderMeta.getData().get("shareDesc"),
                (String) shareClickListener.orderMeta.getData().get("shareName"),
                (String) shareClickListener.orderMeta.getData().get("shareCode"),
                (String) shareClickListener.orderMeta.getData().get("shareUrl"), bitmap);
    }

}
