/*
 * Handles clicks that InputPanelHelper forwards from the input view. It marks the panel button's
 * icon, toggles the soft keyboard on the edit text, and reopens the image panel when the draft
 * already holds images.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.view.activity.InputPanelHelper;

class InputViewClickListener implements InputPanelHelper.ViewClickCallback {
    final InputPresenter presenter;
    final CuttInputView inputView;
    final Activity activity;

    InputViewClickListener(InputPresenter presenter, CuttInputView inputView, Activity activity) {
        this.presenter = presenter;
        this.inputView = inputView;
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        // Only a click on panelButton selects its icon. Clicks on other views skip straight to the
        // keyboard toggle.
        if (v == inputView.panelButton) {
            inputView.panelButtonIcon.setSelected(true);
        }
        ActivityUtils.toggleSoftInput(inputView.editText, activity, true);
        // With at least one image in the presenter's imageDraft the image panel is shown again. An
        // empty draft leaves it as it is.
        if (presenter.imageDraft.getImageInfos().size() > 0) {
            presenter.showImagePanel();
        }
    }
}
