package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The user is known: the set-up home loads its feed (a home still setting up loads it itself). */
class UserLoadCallback implements ActionCallbacks.ActionCallback<User> {
    final DistrictMenuWithFeedController controller;

    UserLoadCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, User user, int extra) {
        if (e != null) {
            ToastUtils.showError(controller.getActivity(), e);
        } else if (controller.isLoaded()) {
            controller.loadFeed(true, "");
        }
    }
}
