/*
 * Sends a status update of "4" for the order behind a tapped view, with no confirm dialog. The
 * view is disabled first so repeated taps cannot send duplicate requests, and ConfirmOrderCallback
 * enables it again when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter adapter;

    ConfirmOrderClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // The view is disabled before the request goes out, so a second tap cannot fire
            // another update while this one runs.
            v.setEnabled(false);
            adapter.listActivity.orderRequester.updateOrderStatus(orderId, "4", "", new ConfirmOrderCallback(this, v));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
