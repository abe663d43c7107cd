/*
 * Opens the post list for a friend-article update; the user id comes from the app's current user
 * rather than from the message, and the date comes from the message's update record.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.FriendUpdateViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FriendArticleUpdateClickListener implements View.OnClickListener {
    final FriendUpdateViewHolder holder;
    final Message message;
    /**
     * Passed in when the listener is built; the list is started from this activity rather than
     * from the adapter's.
     */
    final Activity activity;


    FriendArticleUpdateClickListener(FriendUpdateViewHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        String userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        String updateDate = message.getFriendArticleUpdate().getUpdateDate();
        // The fixed string "10000" is passed through unchanged on every tap.
        ArticlePostsListActivity.start(this.activity, userId, updateDate, "10000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
