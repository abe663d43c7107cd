package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * Shows the loaded portal entries: the menu panel (or the note that there are none), the floating
 * icon and the publish button.
 */
class PortalItemsCallback implements ActionCallbacks.ActionCallback<Void> {
    final DistrictMenuWithFeedController controller;
    final AppPortalItemsNewManager manager;

    PortalItemsCallback(DistrictMenuWithFeedController controller, AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Void result, int extra) {
        // On error the panel, icon and button keep what they showed before.
        if (e != null) {
            ToastUtils.showError(controller.getActivity(), e);
            return;
        }
        // The panel and the none-note read the same list, so the note shows exactly when the panel
        // has no entries.
        controller.navPagerHelper.setClips(manager.getItems());
        controller.setPortalItemNoneVisible(manager.getItems().isEmpty());
        controller.showFixLink();
        controller.showPublishButton(manager.getButtons());
    }
}
