/*
 * Switches the fragment's add-image notice on and off as the picked images change: the notice
 * shows while no image is chosen and is hidden once there is one.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;

import java.util.List;

/** Shows how many pictures may be added while none is chosen. */
class SaleImagePickerListener implements ImageGridPicker.Listener {
    final SecondHandSaleTougaoFragment fragment;

    SaleImagePickerListener(SecondHandSaleTougaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesChanged(List<ImageDraftImpl> images) {
        // GONE rather than INVISIBLE, so the hidden notice takes no layout space.
        fragment.addImageNotice.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
