/*
 * Starts the shop-side handling of an order from the list. After finding the tapped view's order,
 * it disables the view, shows a progress dialog and calls confirmOrder with DealShopOrderCallback,
 * which undoes both steps when the reply arrives.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DealShopOrderClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter adapter;

    DealShopOrderClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            // Disabling the view and showing the dialog come before the request, so a second tap
            // cannot fire another confirmOrder while this one runs.
            v.setEnabled(false);
            adapter.showProgressDialog(R.string.order_dealing_shop_text);
            adapter.listActivity.orderRequester.confirmOrder(orderId, new DealShopOrderCallback(this, v));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
