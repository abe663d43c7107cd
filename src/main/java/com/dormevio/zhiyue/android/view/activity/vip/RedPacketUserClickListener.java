/*
 * Opens the profile of the message's user from a red packet row, starting from the adapter's
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.common.UserProfileLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.RedPacketViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketUserClickListener implements View.OnClickListener {
    /**
     * Only its adapter's activity is used, and only when the tap fires.
     */
    final RedPacketViewHolder holder;
    final Message message;


    RedPacketUserClickListener(RedPacketViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The message must carry a user; false is passed unchanged as the last launcher argument.
        UserProfileLauncher.launch(this.holder.adapter.activity, this.message.getUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
