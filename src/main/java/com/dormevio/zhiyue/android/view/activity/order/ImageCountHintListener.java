/*
 * Keeps the image hint text on the order edit page in step with the picker. Each count change
 * formats image_count_hint with the current count first and the maximum second, for example 3 then
 * 9.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImagePickerHelper;

/**
 * 图片数量监听提示
 */
class ImageCountHintListener implements ImagePickerHelper.ImageCountListener {
    final OrderDetailEditActivity activity;

    ImageCountHintListener(OrderDetailEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageCountChanged(int maxImageCount, int imageCount) {
        ((TextView) activity.findViewById(R.id.text_image_hint)).setText(String.format(activity
                .getString(R.string.image_count_hint), imageCount, maxImageCount));
    }
}
