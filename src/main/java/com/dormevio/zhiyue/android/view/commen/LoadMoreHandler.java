/*
 * Gates load-more requests for a list: while the host is loading or refreshing it refuses with
 * false; otherwise it gives the host's current items to its loader and returns true.
 */
package com.dormevio.zhiyue.android.view.commen;

import java.util.List;

class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {
    final LoadMoreController host;

    LoadMoreHandler(LoadMoreController controller) {
        this.host = controller;
    }

    @Override
    public boolean loadMore() {
        if (this.host.isLoading() || this.host.isRefreshing()) {
            return false;
        }
        this.host.loader.loadMore((List) this.host.dataProvider.getItems());
        return true;
    }
}
