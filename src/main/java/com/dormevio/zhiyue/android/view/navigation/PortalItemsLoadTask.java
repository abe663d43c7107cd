/*
 * Fills the portal manager for the app's id; PortalItemsCallback later reads the entries and
 * buttons from the same manager.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Loads the portal's home entries into the manager. */
class PortalItemsLoadTask extends ActionCallbacks<Void> {
    final DistrictMenuWithFeedController controller;
    final AppPortalItemsNewManager manager;

    PortalItemsLoadTask(DistrictMenuWithFeedController controller, AppPortalItemsNewManager manager) {
        this.controller = controller;
        this.manager = manager;
    }

    @Override
    protected void query(ResultHolder holder) throws Exception {
        // holder.result is left unset, because the task's result type is Void and the data lives
        // in the manager.
        manager.load(controller.zhiyueApp.getAppId());
    }
}
