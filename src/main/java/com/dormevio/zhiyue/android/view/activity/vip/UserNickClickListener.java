/*
 * Opens the profile of the message's user from an article item row, with the adapter's activity as
 * the starting context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ArticleItemViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserNickClickListener implements View.OnClickListener {
    final ArticleItemViewHolder holder;
    final Message message;


    UserNickClickListener(ArticleItemViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The user id is read at tap time from the message bound when this listener was made; a
        // message without a user throws here.
        UserProfileLauncher.launch(holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
