/*
 * Opens the shop product comment screen for the order behind a tapped view, passing the order id
 * and its product list, after hiding the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderCommentClickListener implements View.OnClickListener {

    final OrderPlacedListActivity.OrderListAdapter adapter;

    OrderCommentClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When no order is found for the view, the tap does nothing.
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ActivityUtils.hideSoftInput(v);
            // The products are read from the order at tap time, and 6 is the request code handed
            // to startForResult.
            ProductCommentShopActivity.startForResult(adapter.listActivity.getActivity(), orderId, orderMeta.getProducts(), 6);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
