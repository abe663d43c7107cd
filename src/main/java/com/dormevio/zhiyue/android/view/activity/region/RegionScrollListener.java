/*
 * Pauses image loading while the region list is touched or flung, and resumes it when scrolling
 * stops. It uses Glide bound to the list view's context.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class RegionScrollListener implements LoadMoreListView.ScrollStateListener {

    final RegionListController controller;

    RegionScrollListener(RegionListController controller) {
        this.controller=controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The cast requires the list view's context to be an Activity; any other context
                // throws ClassCastException.
                Glide.with((Activity) this.controller.listView.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // Fling and touch scroll below both pause requests, so images load only while the
                // list is idle.
                Glide.with((Activity) this.controller.listView.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with((Activity) this.controller.listView.getContext()).pauseRequests();
                break;
        }
    }
}
