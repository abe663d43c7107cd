package com.dormevio.zhiyue.android.view.navigation;

import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/** Pauses the feed's image loads while the list is touched or flung, and resumes them when it rests. */
class FeedScrollListener implements LoadMoreListView.ScrollStateListener {
    final DistrictMenuWithFeedController controller;

    FeedScrollListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging both pause; only idle resumes. The pause covers every Glide
        // request of the activity, not only the list's.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            Glide.with(controller.getActivity()).resumeRequests();
        } else {
            Glide.with(controller.getActivity()).pauseRequests();
        }
    }
}
