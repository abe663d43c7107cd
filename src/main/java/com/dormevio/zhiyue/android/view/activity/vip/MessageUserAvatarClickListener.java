/*
 * Opens the profile of the message's user from a contribution or article row, using the adapter's
 * activity as the starting context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.ContribArticleViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserAvatarClickListener implements View.OnClickListener {
    /**
     * Kept only to reach the adapter's activity when the tap happens.
     */
    final ContribArticleViewHolder holder;
    final Message message;


    MessageUserAvatarClickListener(ContribArticleViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // getUser() must be non-null; the false flag is passed unchanged to the profile launcher.
        UserProfileLauncher.launch(holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
