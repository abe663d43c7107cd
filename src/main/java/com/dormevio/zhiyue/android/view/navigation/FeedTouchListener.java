package com.dormevio.zhiyue.android.view.navigation;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/** Holds the headline carousel still while a finger is on the feed; the list still gets every touch. */
class FeedTouchListener implements LoadMoreListView.TouchEventListener {
    final DistrictMenuWithFeedController controller;

    FeedTouchListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a banner, touches pass on unchanged.
        if (controller.bannerView != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                controller.bannerView.onPause();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                controller.bannerView.onResume();
            }
        }
        // false, so the list still handles the event.
        return false;
    }
}
