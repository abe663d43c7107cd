/*
 * Receives the reply to a like sent from the forum article screen and updates that screen's stored
 * like count and button.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Shows the article's like count after a like, or why the like failed. */
class LikeCallback implements ActionCallbacks.ActionCallback<ActionMessage> {
    final LikeClickListener listener;

    LikeCallback(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result, int extra) {
        ArticleForumActivity activity = listener.activity;
        if (e != null) {
            ToastUtils.showError(activity, e);
            return;
        }
        // The reply's extra must be a decimal integer: "12" sets the count to 12, and any other
        // text throws NumberFormatException.
        activity.article.setLikeCount(Integer.parseInt(result.getExtra()));
        activity.showLikeCount();
    }
}
