/*
 * Opens the group product order list for one order, passing its id, the row's status as text, a
 * tag name, and the order's group status and action values.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupOrderClickListener implements View.OnClickListener {

    /**
     * The holder, order, status and tag name are all fixed when the row binds this listener, so a
     * later change to the row needs a new listener.
     */
    final OrderPlacedListActivity.OrderListAdapter.OrderItemHolder holder;
    final OrderOrderMeta orderMeta;
    final int status;
    final String tagName;

    GroupOrderClickListener(OrderPlacedListActivity.OrderListAdapter.OrderItemHolder holder,
                            OrderOrderMeta orderMeta, int status, String tagName) {
        this.holder = holder;
        this.orderMeta = orderMeta;
        this.status = status;
        this.tagName = tagName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // status + "" turns the int into a string, so 3 becomes "3"; 7 is the request code handed
        // to startForResult.
        OrderGroupProductOrderListActivity.startForResult(holder.adapter.listActivity.getActivity(), orderMeta.getOrderId(),
                status + "", tagName, orderMeta.getIsGroupStatus(), orderMeta.getIsAction(),
                7);
        NBSEventTraceEngine.onClickEventExit();
    }

}
