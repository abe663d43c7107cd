package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ClipMetaListTask;

/** The app's clips, which the home's links open, are kept by the model; a failed load is told. */
class ClipsLoadCallback implements ClipMetaListTask.ClipMetaListListener {
    final DistrictMenuWithFeedController controller;

    ClipsLoadCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onClipMetaListLoaded(Exception e, ClipMetaList clipMetaList) {
        // Only a failure is handled here; on success the loaded list itself is not read.
        if (e != null) {
            ToastUtils.showError(controller.getActivity(), e);
        }
    }
}
