package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The app's resources loaded: the headline carousel (when the home shows it) shows their headlines. */
class AppResourceCallback implements ActionCallbacks.ActionCallback<AppResource> {
    final DistrictMenuWithFeedController controller;

    AppResourceCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, AppResource resource, int extra) {
        // A failed load is ignored, and without a banner view the home shows no carousel to
        // update.
        if (e == null && controller.bannerView != null) {
            controller.setupHeadline(null);
        }
    }
}
