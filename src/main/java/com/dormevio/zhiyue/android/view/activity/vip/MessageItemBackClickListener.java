/*
 * Handles a tap on a user message row. It first notifies the adapter's back listener if one is
 * set, then clears any selection, and finally hands the message and its list position to the
 * adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.UserViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageItemBackClickListener implements View.OnClickListener {
    final UserViewHolder holder;
    final Message message;
    /**
     * Position captured when the listener was built; the adapter receives this value, not the
     * row's position at click time.
     */
    final int position;


    MessageItemBackClickListener(UserViewHolder holder, Message message, int position) {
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

        holder.adapter.onMessageClick(message, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
