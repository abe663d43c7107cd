/*
 * Passes a finished feed load, page or error, to the controller's DistrictFeedLoader, together
 * with the refresh flag it was created with.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.List;

/** Shows the page that FeedLoadTask loaded. */
class FeedLoadCallback implements ActionCallbacks.ActionCallback<List<MixFeedItemBvo>> {
    final DistrictMenuWithFeedController controller;
    final boolean refresh;

    FeedLoadCallback(DistrictMenuWithFeedController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    /**
     * The controller's feedLoader must be a DistrictFeedLoader or the cast throws; refresh decides
     * whether the page replaces the rows or is appended.
     */
    @Override
    public void handle(Exception e, List<MixFeedItemBvo> page, int extra) {
        ((DistrictFeedLoader) controller.feedLoader).showPage(refresh, e, page);
    }
}
