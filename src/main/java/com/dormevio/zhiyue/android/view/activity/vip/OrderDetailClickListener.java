/*
 * Opens the placed-order detail screen for the message's order from an order row, passing the type
 * value 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MessageListAdapter.OrderViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {
    final OrderViewHolder holder;
    final Message message;


    OrderDetailClickListener(OrderViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Unlike the plain start call used for orders in OrderPlacedDetailClickListener, this goes
        // through startWithType; the message's order must be non-null for its id to be read.
        OrderPlacedDetailActivity.startWithType(holder.adapter.activity, message.getOrder().getId(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
