/*
 * Pull-to-refresh listener that reloads the first page, using the cache flag fixed when the
 * controller was built.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RegionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final RegionListController controller;
    final boolean hasCache;

    RegionRefreshListener(RegionListController controller, boolean hasCache) {
        this.controller = controller;
        this.hasCache = hasCache;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // While a page load is in progress, the refresh is ended at once instead of starting a
        // second load.
        if (!controller.isLoadingMore()) {
            controller.loadRegions(hasCache);
        } else {
            controller.destroy();
        }
    }
}
