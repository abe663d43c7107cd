/*
 * Opens the placed-order detail screen for the message's order from an order row, without a type
 * argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.OrderViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderPlacedDetailClickListener implements View.OnClickListener {
    final OrderViewHolder holder;
    final Message message;


    OrderPlacedDetailClickListener(OrderViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Takes the id from the message's order, so the order must be non-null; the adapter's
        // activity is the starting context.
        OrderPlacedDetailActivity.start(holder.adapter.activity, this.message.getOrder().getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
