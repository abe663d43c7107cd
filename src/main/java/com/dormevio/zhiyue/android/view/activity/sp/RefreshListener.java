/*
 * On pull-to-refresh, resets paging to page 0 and reloads every section of the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新列表
 *
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	RefreshListener(ServiceHomeFragment serviceHomeFragment) {
		this.owner = serviceHomeFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The reset comes before refreshAll, so later load-more calls count up from page 0 again.
		owner.pageNumber = 0;
		owner.refreshAll();
	}

	final ServiceHomeFragment owner;
}
