/*
 * Runnable that rolls back the list view owned by the given refresh runner when it runs.
 */
package com.dormevio.zhiyue.android.view.commen;

class RefreshTask implements Runnable {

    PullToRefreshListView.RefreshRunner refresher;

    RefreshTask(final PullToRefreshListView.RefreshRunner refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.listView.rollBack();
    }
}
