/*
 * Used for grab links: when ArticleFetcher reports that the grab load finished, the stored
 * listener gets onHandled, unless it is null.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleFetcher;

final class GrabLinkCallback implements ArticleFetcher.Callback {
    final LinkRouter.LinkListener callback;

    GrabLinkCallback(LinkRouter.LinkListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        if (this.callback != null) {
            this.callback.onHandled();
        }
    }
}
