/*
 * Keeps the image count badge in line with the image picker: a positive count shows the number,
 * and zero or less hides the badge and the image panel and deselects the image button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImagePickerHelper;

class InputCountListener implements ImagePickerHelper.ImageCountListener {
    final InputPresenter presenter;
    final CuttInputView inputView;

    InputCountListener(InputPresenter presenter, CuttInputView inputView) {
        this.presenter = presenter;
        this.inputView = inputView;
    }

    @Override
    public void onImageCountChanged(int status, int count) {
        // status is ignored. For example, count 3 sets the text to "3" and shows it, while count 0
        // takes the else branch and closes the whole image panel.
        if (count > 0) {
            inputView.imageCountText.setText(count + "");
            inputView.imageCountText.setVisibility(View.VISIBLE);
        } else {
            inputView.imageCountText.setVisibility(View.GONE);
            inputView.imagePanel.setVisibility(View.GONE);
            inputView.imageButton.setSelected(false);
        }
    }
}
