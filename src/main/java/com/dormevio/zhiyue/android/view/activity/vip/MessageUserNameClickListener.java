/*
 * Opens the message user's profile from an order row, starting from the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.OrderViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageUserNameClickListener implements View.OnClickListener {
    /**
     * The adapter is reached through this holder each time a tap comes in.
     */
    final OrderViewHolder holder;
    final Message message;


    MessageUserNameClickListener(OrderViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The message and its user must be non-null; false is passed unchanged as the launcher's
        // last argument.
        UserProfileLauncher.launch(holder.adapter.activity, message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
