/*
 * Fetches one page of the home's feed through the DistrictFeedLoader's item loader and stores it
 * in the result holder for the callback.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.List;

/** Loads the feed's first page (refresh) or the page after the rows shown, of the controller's area. */
class FeedLoadTask extends ActionCallbacks<List<MixFeedItemBvo>> {
    final DistrictMenuWithFeedController controller;
    final boolean refresh;

    FeedLoadTask(DistrictMenuWithFeedController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    protected void query(ResultHolder holder) throws Exception {
        DistrictFeedLoader loader = (DistrictFeedLoader) controller.feedLoader;
        // The list passed in sets the offset. A refresh passes an empty list, so the offset is 0.
        // Otherwise it passes a copy of the shown items, so with 40 rows shown the next 20 start
        // at 40.
        holder.result = loader.itemLoader.loadPage(refresh ? new ArrayList<MixFeedItemBvo>()
                : new ArrayList<MixFeedItemBvo>(loader.feedAdapter.getItems()));
    }
}
