/*
 * A Runnable that LinkRouter.handleJumpUrl posts with runOnUiThread for "pop" views; run builds a
 * DialogWidget from the stored activity and URL.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.DialogWidget;

final class ShowDialogTask implements Runnable {
    final Activity activity;
    final String id;

    ShowDialogTask(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        new DialogWidget(this.activity, this.id);
    }
}
