/*
 * Opens the customer appeal screen for the order behind a tapped view in the placed-order list,
 * passing the order id and the payment type as text after hiding the soft keyboard.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealOrderClickListener implements View.OnClickListener {

    /**
     * Adapter that maps a clicked view back to its order and gives access to the list activity.
     */
    final OrderPlacedListActivity.OrderListAdapter adapter;

    AppealOrderClickListener(OrderPlacedListActivity.OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null result means the view carries no order, so the tap is ignored and only the trace
        // exit call runs.
        OrderOrderMeta orderMeta = adapter.getOrderMeta(v);
        if (orderMeta != null) {
            String orderId = orderMeta.getOrderId();
            ActivityUtils.hideSoftInput(v);
            // The int payment type is turned into a string with String.valueOf, and 2 is the
            // request code handed to startForResult.
            OrderCustomerAppealActivity.startForResult(adapter.listActivity.getActivity(), orderId, String.valueOf(orderMeta.getPay().getType()), 2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
