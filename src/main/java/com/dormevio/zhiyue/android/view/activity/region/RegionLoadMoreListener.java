/*
 * Load-more hook installed by RegionListController while more pages exist. It requests the next
 * page from the stored regions and location string.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class RegionLoadMoreListener implements LoadMoreListView.LoadMoreCallback {

    final RegionListController controller;

    RegionLoadMoreListener(RegionListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean loadMore() {
        boolean triggered = false;

        // Returns false without loading while a page load or refresh is running, so this path does
        // not start a second load.
        if (!controller.isLoadingMore() && !controller.isRefreshing()) {
            controller.regionLoader.loadMoreRegions(controller.appId, controller.lbs, controller.regions, controller.new RegionLoadCallback());
            triggered = true;
        }
        return triggered;
    }
}
