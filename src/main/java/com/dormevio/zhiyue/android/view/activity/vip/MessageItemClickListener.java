/*
 * Forwards a tap on a user message row to the adapter, after calling its back listener when one is
 * set and emptying its selection set when that set exists.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.UserViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageItemClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    final Message message;
    final int position;


    MessageItemClickListener(UserViewHolder holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (holder.adapter.backListener != null) {
            holder.adapter.backListener.onBack();
        }

        if (holder.adapter.selectedItems != null) {
            holder.adapter.selectedItems.clear();
        }

        // The position passed is the one stored at construction, so a listener kept after the list
        // shifts reports the old index.
        holder.adapter.onMessageClick(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
