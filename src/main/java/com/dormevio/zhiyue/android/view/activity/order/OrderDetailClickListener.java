/*
 * Opens the placed-order detail screen for the order bound to this card, passing the order id and
 * the list activity's type, with request code 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {

    /**
     * The holder and order are captured when the card binds, so this listener never looks the
     * order up from the view the way the adapter-based listeners do.
     */
    final OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder;
    final OrderOrderMeta orderMeta;

    OrderDetailClickListener(OrderPlacedListActivity.OrderListAdapter.OrderCardHolder holder,
                             OrderOrderMeta orderMeta) {
        this.holder = holder;
        this.orderMeta = orderMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderPlacedDetailActivity.startForResult(holder.adapter.listActivity.getActivity(),
                orderMeta.getOrderId(), holder.adapter.listActivity.type,
                0);
        NBSEventTraceEngine.onClickEventExit();
    }

}
