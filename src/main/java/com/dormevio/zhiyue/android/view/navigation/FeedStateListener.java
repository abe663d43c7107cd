package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.ViewStateCallback;

/** Tells the user when the home's feed could not load; the list shows the rest. */
class FeedStateListener implements ViewStateCallback {
    final DistrictMenuWithFeedController controller;

    FeedStateListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onEmpty() {
    }

    /**
     * A toast, so the rows already shown stay in place after a failed page; the other states need
     * no action here.
     */
    @Override
    public void onError() {
        ToastUtils.show(controller.getActivity(), R.string.feed_load_failed);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onLoading() {
    }
}
