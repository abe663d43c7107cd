package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

/** The app's data changed (a login, for one): the note that the feed has new content shows. */
class DataChangedRunnable implements Runnable {
    final DistrictMenuWithFeedController controller;
    final Object data;

    DataChangedRunnable(DistrictMenuWithFeedController controller, Object data) {
        this.controller = controller;
        this.data = data;
    }

    @Override
    public void run() {
        // newMsgView may still be null, and then this does nothing; the data field is not read
        // here.
        if (controller.newMsgView != null) {
            controller.newMsgView.setVisibility(View.VISIBLE);
        }
    }
}
