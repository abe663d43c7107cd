/*
 * Loads the next page of topics when the list reaches its end, unless a refresh or another load is
 * running.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 加载更多
 *
 */
class LoadMoreHandler implements LoadMoreListView.LoadMoreCallback {

	LoadMoreHandler(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public boolean loadMore() {
		if (owner.listView.isRefreshing() || owner.listView.isLoadingMore())
			return false;

		// The counter is bumped before the request, so from page 0 the first load-more asks for
		// page 1.
		owner.pageNumber++;
		owner.loadTopics(owner.pageNumber);
		return true;
	}

	final ServiceHomeFragment owner;
}
