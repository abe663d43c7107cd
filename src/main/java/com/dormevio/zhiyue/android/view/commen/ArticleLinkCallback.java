/*
 * Reports the end of an article fetch back to LinkRouter by calling the optional listener's
 * onHandled; a null listener is skipped.
 */
package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.utils.ArticleFetcher;

final class ArticleLinkCallback implements ArticleFetcher.Callback {
    final LinkRouter.LinkListener callback;

    ArticleLinkCallback(LinkRouter.LinkListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        if (this.callback != null) {
            this.callback.onHandled();
        }
    }
}
